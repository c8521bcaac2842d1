// Stand-in for the core library's TMLState: whether a TML component ran an action.
package net.flarepowered.core.TML.objects;

public enum TMLState {
    COMPLETED, NOT_A_MATCH
}
