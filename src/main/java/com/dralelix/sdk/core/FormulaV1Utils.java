package com.dralelix.sdk.core;

import java.util.List;

/**
 * Writes a list of v1 formula steps as one DraleLix formula string: the steps in order,
 * separated by ";", each as {@code key=operand op operand}, references written {@code {key}}.
 * For example [x*0.5 into a, a+40 into b] gives {@code a={x}*0.5;b={a}+40}.
 */
class FormulaV1Utils {

    private final List<FormulaV1> formulas;

    FormulaV1Utils(List<FormulaV1> formulas) {
        this.formulas = formulas;
    }

    String getDraleLixFormula() {
        StringBuilder builder = new StringBuilder();
        for (FormulaV1 formula : formulas) {
            if (formula.firstOperand == null) continue;
            if (builder.length() > 0) builder.append(';');
            builder.append(formula.resultKey).append('=').append(formula.firstOperand);
            if (formula.secondOperand != null) {
                builder.append(FormulaV1.operatorSymbol(formula.operator)).append(formula.secondOperand);
            }
        }
        return builder.toString();
    }
}
