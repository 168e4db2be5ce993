/*
 * Marker view contract that adds no members beyond those inherited from BaseView.
 */
package view

import mvp.BaseView

interface BasicView : BaseView
