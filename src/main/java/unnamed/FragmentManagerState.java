package unnamed;

import java.util.ArrayDeque;

/** What a fragment manager keeps for results: the launches still waiting, and its fragments under one root. */
public final class FragmentManagerState {
    public final ArrayDeque<PendingResult> pendingResults = new ArrayDeque<>();
    public final FragmentRecord fragments;

    public FragmentManagerState(FragmentRecord fragments) {
        this.fragments = fragments;
    }
}
