package app.base

/** Marks a screen contract: the screen implements it so a holder can keep it by its contract type. */
interface BaseContract
