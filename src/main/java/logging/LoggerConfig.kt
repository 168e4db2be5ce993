package logging

/** Settings of the log upload. */
object LoggerConfig {
    /** The storage space logs are uploaded into; the system property "tormenix.log.namespace" overrides it. */
    fun defaultNameSpace(): String = System.getProperty("tormenix.log.namespace", "logs")
}
