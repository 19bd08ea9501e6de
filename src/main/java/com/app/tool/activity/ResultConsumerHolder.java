/*
 * Never instantiated, since the constructor is private; it only nests the ResultConsumer
 * interface.
 */
package com.app.tool.activity;

/**
 * Holds the one-method consumer that the tools' worker jobs hand their results (or errors) to.
 */
public final class ResultConsumerHolder {
    private ResultConsumerHolder() {
    }

    public interface ResultConsumer {
        void accept(Object value);
    }
}
