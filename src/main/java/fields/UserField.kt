package fields

/** One answer of the account-retrieval form: the request key and the value the user gave. */
data class UserField(val key: String, val value: String)
