/*
 * Empty marker interface with no members to implement.
 */
package com.garnorio.ccpay.widget.actionbar.callback;

public interface ActionBarTag {
}
