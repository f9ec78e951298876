/*
 * Final subclass whose only constructor hands the builder to its superclass.
 */
package app.navigation;

public final class MessageBuilder extends com.google.protobuf.n_2 {
    public MessageBuilder(com.google.protobuf.p_2 builder) {
        super(builder);
    }
}
