package chartdata;

/** The span one page of the service chart shows. */
public enum Period {
    WEEK,
    MONTH,
    YEAR
}
