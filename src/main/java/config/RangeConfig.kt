package config

/** Holder of the report's chart ranges; the ranges themselves are MeasureReportBuilder.rangeFor. */
class RangeConfig
