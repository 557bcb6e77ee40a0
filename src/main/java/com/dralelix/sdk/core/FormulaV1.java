package com.dralelix.sdk.core;

/**
 * One step of a v1 conversion formula: {@code resultKey = firstOperand operator secondOperand}.
 * A missing second operand makes the step a plain assignment of the first.
 */
class FormulaV1 {
    static final int OP_ADD = 0;
    static final int OP_SUBTRACT = 1;
    static final int OP_MULTIPLY = 2;
    static final int OP_DIVIDE = 3;

    final FormulaV1Operand firstOperand;
    final FormulaV1Operand secondOperand;
    final int operator;
    final String resultKey;

    FormulaV1(FormulaV1Operand firstOperand, FormulaV1Operand secondOperand, int operator, String resultKey) {
        this.firstOperand = firstOperand;
        this.secondOperand = secondOperand;
        this.operator = operator;
        this.resultKey = resultKey;
    }

    static String operatorSymbol(int operator) {
        switch (operator) {
            case OP_ADD: return "+";
            case OP_SUBTRACT: return "-";
            case OP_MULTIPLY: return "*";
            case OP_DIVIDE: return "/";
            default: return "?";
        }
    }
}
