package contract

/** The registration flow's contract; the register presenter holds it. */
object RegisterContract
