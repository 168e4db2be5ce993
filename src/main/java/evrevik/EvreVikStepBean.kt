/*
 * Holds one step's text and image resource ids, its number and a current-step flag.
 */
package evrevik

data class EvreVikStepBean(
        val descResId: Int,
        val stepBgImgResId: Int,
        val num: Int,
        val isCurStep: Boolean
)
