package com.dralelix.sdk.core;

/**
 * An operand of a v1 conversion formula: a constant number ({@link #TYPE_CONSTANT}) or a
 * reference to a value by key ({@link #TYPE_REFERENCE}: the raw value "x" or an earlier result).
 */
class FormulaV1Operand {
    static final int TYPE_CONSTANT = 0;
    static final int TYPE_REFERENCE = 1;

    final int type;
    final String value;

    FormulaV1Operand(int type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return type == TYPE_REFERENCE ? "{" + value + "}" : value;
    }
}
