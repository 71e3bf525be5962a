/*
 * Three read-only values; balance and min are ints, so they compare without parsing, while rule is
 * free text.
 */
package com.bravirex.fireworks.mychat.module.model;

/**
 * charge/getExchangeParm: the profit that can be exchanged for diamonds, the smallest amount one
 * exchange takes and the rate as text.
 */
public class FireWorkDiamondExchangeModel {
    private int balance;
    /**
     * For example, with balance 50 and min 100 one exchange cannot reach the minimum.
     */
    private int min;
    private String rule;

    public int getBalance() {
        return balance;
    }

    public int getMin() {
        return min;
    }

    public String getRule() {
        return rule;
    }
}
