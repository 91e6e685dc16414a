package network.callback;

/**
 * Held by EvaluationTrademarkAdapter as its product listener, which it never calls.
 */
public interface OnItemChildClickListener {
}
