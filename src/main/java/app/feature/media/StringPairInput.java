/*
 * Use-case input of two strings with getters only; MfuPackageUseCase decrypts the second and sends
 * both to its remote fetch.
 */
package app.feature.media;

import usecase.UseCaseBase.UseCaseInput;

public final class StringPairInput extends UseCaseInput {
    public String firstValue;
    public String secondValue;

    public final String getFirstValue() {
        return this.firstValue;
    }

    public final String getSecondValue() {
        return this.secondValue;
    }

    public StringPairInput(final String firstValue, final String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
