package usecase;

/**
 * An input without values.
 */
public class NoInput extends UseCaseBase.UseCaseInput {
}
