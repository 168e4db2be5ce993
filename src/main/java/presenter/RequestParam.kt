package presenter

/** One form field of a retrieve-account request. */
data class RequestParam(val key: String, val value: String)
