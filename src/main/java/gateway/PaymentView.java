package gateway;

/** The screen a payment flow shows its gateway pages on. */
public interface PaymentView {
}
