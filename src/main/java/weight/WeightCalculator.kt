package weight

import unitconversion.CompareParameter
import unitconversion.ConversionParameter
import unitconversion.ResultStruct
import unitconversion.WeightConverter
import weightformat.FormatResult

/**
 * Runs the weight structs through the unit converter; the accuracy flag is the pound rounding
 * mode and the accuracy type the st+lb format.
 */
object WeightCalculator {

    fun format(parameter: ParameterStruct): FormatResult = WeightConverter.convert(
        ConversionParameter(
            parameter.value, parameter.accuracyFlag, parameter.accuracyType, parameter.targetUnit
        )
    ).toFormatResult()

    fun compare(parameter: CompareParameterStruct): FormatResult = WeightConverter.compare(
        CompareParameter(
            parameter.value, parameter.accuracyFlag, parameter.accuracyType,
            parameter.compareValue, parameter.compareAccuracyFlag, parameter.compareAccuracyType,
            parameter.targetUnit
        )
    ).toFormatResult()

    private fun ResultStruct.toFormatResult() = FormatResult(calcValue, calcUnit)
}
