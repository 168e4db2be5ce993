/*
 * Keeps one optional ProfileContract, replaced by each setContract call; null clears it.
 */
package app.user.presenter

class ContractHolder {

    private var contract: ProfileContract? = null

    fun setContract(contract: ProfileContract?) {
        this.contract = contract
    }

}
