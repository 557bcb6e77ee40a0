package com.dralelix.sdk.core;

/**
 * How a property is read or written on the wire: its identifier, the length of its payload (0 for
 * variable) and its data type, with an optional conversion formula and visibility.
 */
class DraleLixPropertyConfiguration {

    /** Raw bytes, handed over as they come. */
    static final int DATA_TYPE_RAW = 0;

    final int identifier;
    final int payloadLen;
    final int dataType;
    private String visibility = "";
    private String conversionFormula = null;

    DraleLixPropertyConfiguration(int identifier, int payloadLen, int dataType) {
        this.identifier = identifier;
        this.payloadLen = payloadLen;
        this.dataType = dataType;
    }

    int getIdentifier() {
        return identifier;
    }

    int getPayloadLen() {
        return payloadLen;
    }

    int getDataType() {
        return dataType;
    }

    String getVisibility() {
        return visibility;
    }

    void setVisibility(String visibility) {
        this.visibility = visibility == null ? "" : visibility;
    }

    void setConversionFormula(String conversionFormula) {
        this.conversionFormula = conversionFormula;
    }

    @Override
    public String toString() {
        return "{id=" + identifier + ", len=" + payloadLen + ", type=" + dataType + "}";
    }
}
