package usecase;

/**
 * An input without values.
 */
public class UserInput extends UseCaseBase.UseCaseInput {
}
