package com.jalsalor.widgets.progress.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress model holding an ordered list of steps with their parent-child
 * relations, their states and the current position.
 */
public class ProgressModel2 extends ProgressBase {

    public static final String NAME;
    protected List<ProgressItem> steps = new ArrayList<>();
    protected int currentIndex;
    private static final String[] keys;

    static {
        // the strings are stored XOR-encoded and decoded when the class is loaded
        String[] encoded = {"y(\004\027h", "n3\017\002", "k?\025\016mo"};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 10;
                        break;
                    case 1:
                        key = 92;
                        break;
                    case 2:
                        key = 97;
                        break;
                    case 3:
                        key = 103;
                        break;
                    default:
                        key = 27;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);
            decoded[n] = new String(chars).intern();
        }
        NAME = decoded[0];
        keys = new String[]{decoded[1], decoded[2]};
    }

    /**
     * Clears the steps and resets the model to its defaults.
     */
    @Override
    public void reset() {
        super.reset();
        if (steps != null)
            steps.clear();
        setActive(false);
        currentIndex = -1;
        recalculate();
    }

    /**
     * Marks all steps as skipped (state 6) and sets the status to 1.
     */
    @Override
    public void deactivate() {
        super.deactivate();
        for (int i = 0; i < steps.size(); i++)
            steps.get(i).setState(6);
        setStatus(1);
        recalculate();
    }

    /**
     * Returns the model's done flag.
     */
    public boolean isDone() {
        return getFlag(keys[0]);
    }

    /**
     * Sets the model's active flag.
     */
    public void setActive(boolean active) {
        setFlag(keys[1], active);
    }

    /**
     * Adds a step; if the step has a parent, it's inserted after the parent
     * and the parent's existing sub-steps with theirs, otherwise it's appended. Recalculates.
     */
    public void addStep(ProgressItem step) {
        if (step.getParent() == null) {
            steps.add(step);
        } else {
            int idx = steps.indexOf(step.getParent()) + 1;
            for (int i = idx; i < steps.size(); i++) {
                ProgressItem ancestor = steps.get(i).getParent();
                while (ancestor != null && ancestor != step.getParent()) ancestor = ancestor.getParent();
                if (ancestor != null) idx++;
            }
            steps.add(idx, step);
        }
        recalculate();
    }

    /**
     * Sets the parent step on the step and adds it via {@link #addStep(ProgressItem)}.
     */
    public void addSubStep(ProgressItem step, ProgressItem parent) {
        step.setParent(parent);
        addStep(step);
    }

    /**
     * Resolves the parent by step key and delegates to {@link #addSubStep(ProgressItem, ProgressItem)}.
     */
    public void addSubStepByName(ProgressItem step, String key) {
        ProgressItem parent = findStep(key);
        if (parent != null)
            addSubStep(step, parent);
    }

    /**
     * Returns a defensive copy of the steps list.
     */
    public List<ProgressItem> getSteps() {
        return new ArrayList<>(steps);
    }

    /**
     * Returns only enabled steps.
     */
    public List<ProgressItem> getActiveSteps() {
        List<ProgressItem> list = new ArrayList<>();
        for (ProgressItem step : steps)
            if (step.isEnabled()) list.add(step);
        return list;
    }

    /**
     * Returns whether the step has at least one child.
     */
    public boolean hasSubSteps(String key) {
        boolean found = false;
        for (int i = 0; i < steps.size(); i++) {
            if (steps.get(i).getParent() == findStep(key)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Returns true if no step in the subtree beneath the step is
     * not started (state 0) or active (state 1).
     */
    public boolean isSubTreeDone(String key) {
        boolean done = true;
        for (int i = 0; i < getSubSteps(key).size(); i++) {
            ProgressItem temp = getSubSteps(key).get(i);
            if (temp.getState() == 0 || temp.getState() == 1) {
                done = false;
                break;
            }
            if (hasSubSteps(temp.getKey()) && !isSubTreeDone(temp.getKey())) {
                done = false;
                break;
            }
        }
        return done;
    }

    /**
     * Resets all steps to NOT_STARTED and recalculates.
     */
    public void clearStates() {
        for (int i = 0; i < getSteps().size(); i++)
            getSteps().get(i).setState(0);
        currentIndex = -1;
        recalculate();
    }

    /**
     * Returns the immediate children of the parent key.
     */
    public List<ProgressItem> getSubSteps(String key) {
        List<ProgressItem> list = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            ProgressItem temp = steps.get(i);
            if (temp.getParent() != null) {
                if (temp.getParent().getKey().equals(key)) {
                    list.add(temp);
                }
            }
        }
        return list;
    }

    /**
     * Reports state 5 for a completed step (state 3) when one of its children
     * has failed (state 4); otherwise returns the step's own state.
     */
    public int resolveState(ProgressItem step) {
        if (step.getState() == 3) {
            for (int i = 0; i < steps.size(); i++) {
                ProgressItem temp = steps.get(i);
                if (temp.getParent() != null) {
                    if (temp.getParent().getKey().equals(step.getKey()) && temp.getState() == 4)
                        return 5;
                }
            }
        }
        return step.getState();
    }

    /**
     * Returns the current step index.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the current step or null if no step is active.
     */
    public ProgressItem getCurrentStep() {
        if (currentIndex >= 0 && currentIndex < steps.size())
            return steps.get(currentIndex);
        else return null;
    }

    /**
     * Applies the state to the current step (and to its children if it has any
     * or has a parent), advances if requested, then recalculates.
     */
    public void setCurrentState(int state, boolean advance) {
        if (isFinished()) return;
        if (currentIndex >= 0 && currentIndex < steps.size()) {
            ProgressItem step = steps.get(currentIndex);
            if (hasSubSteps(step.getKey()) || step.getParent() != null) {
                for (int i = 0; i < getSubSteps(step.getKey()).size(); i++) {
                    getSubSteps(step.getKey()).get(i).setState(state);
                }
            }
            step.setState(state);
        }
        moveToNext(advance);
        recalculate();
    }

    /**
     * Marks the current step as skipped (state 6) and advances if enabled.
     */
    public void skipCurrent(boolean advance) {
        setCurrentState(6, advance);
    }

    /**
     * Sets success/failure for the current step; steps with children or a parent
     * are finished through promotion of their subtree. Advances if requested.
     */
    public void setCurrentResult(boolean success, boolean advance) {
        if (isFinished()) return;

        ProgressItem step = getCurrentStep();
        if (step != null) {
            if (hasSubSteps(step.getKey()) || step.getParent() != null) {
                if (step.isGroup())
                    step.setState(1);
                else
                    step.setState(success ? 2 : 4);
                promoteCompleted();
            } else
                step.setState(success ? 3 : 4);
        }
        moveToNext(advance);
        recalculate();
    }

    /**
     * Sets the result of the current step and advances.
     */
    public void completeCurrent(boolean success) {
        setCurrentResult(success, true);
    }

    /**
     * Marks the step with the key as ACTIVE and makes it the current step.
     */
    public void activate(String key) {
        if (findStep(key) != null)
            findStep(key).setState(1);
        currentIndex = indexOfStep(key);
        recalculate();
    }

    /**
     * Sets the result of a step without moving the current position; on success
     * completed parents are promoted.
     */
    public void setStepResult(String key, boolean success) {
        if (findStep(key) != null) {
            if (success) {
                findStep(key).setState(2);
                promoteCompleted();
            } else {
                findStep(key).setState(4);
            }
        }
        recalculate();
    }

    /**
     * Marks a step as skipped (state 6).
     */
    public void skipStep(String key) {
        if (findStep(key) != null)
            findStep(key).setState(6);
        recalculate();
    }

    /**
     * Resets a step to NOT_STARTED (state 0).
     */
    public void resetStep(String key) {
        if (findStep(key) != null)
            findStep(key).setState(0);
        recalculate();
    }

    /**
     * Marks steps whose subtree is done as completed (state 3), together with
     * their children that are still pending (state 2).
     */
    public void promoteCompleted() {
        for (int i = steps.size() - 1; i >= 0; i--) {
            ProgressItem item = steps.get(i);
            if ((item.getState() == 2 || (item.isGroup() && item.getState() == 1)) && isSubTreeDone(item.getKey())) {
                for (int j = 0; j < getSubSteps(item.getKey()).size(); j++) {
                    ProgressItem child = getSubSteps(item.getKey()).get(j);
                    if (child.getState() == 2)
                        child.setState(3);
                }
                item.setState(3);
            }
        }
    }

    /**
     * Searches for a step by key; returns found step or null.
     */
    public ProgressItem findStep(String key) {
        ProgressItem ret = null;
        for (int i = 0; i < steps.size(); i++) {
            ProgressItem item = steps.get(i);
            if (item.getKey().equals(key)) {
                ret = item;
                break;
            }
        }
        return ret;
    }

    /**
     * Searches for a step by key; returns found step index position or -1 for not found.
     */
    public int indexOfStep(String key) {
        for (int i = 0; i < steps.size(); i++) {
            ProgressItem item = steps.get(i);
            if (item.getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Changes the label text of a step and recalculates.
     */
    public void setStepLabel(String key, String label) {
        ProgressItem item = findStep(key);
        if (item != null)
            item.setLabel(label);
        recalculate();
    }

    /**
     * Disables the step and sets the mark on it and its subtree.
     */
    public void disableStep(String key) {
        ProgressItem step = findStep(key);
        if (step != null) {
            step.setEnabled(false);
            applyToSubtree(key, true);
        }
    }

    /**
     * Enables the step, clears the mark on its subtree and sets it on the step itself.
     */
    public void enableStep(String key) {
        ProgressItem step = findStep(key);
        if (step != null) {
            step.setEnabled(true);
            applyToSubtree(key, false);
            step.setMarked(true);
        }
    }

    /**
     * Sets the mark on the step and its whole subtree.
     */
    protected void applyToSubtree(String key, boolean marked) {
        ProgressItem step = findStep(key);
        if (step != null) {
            step.setMarked(marked);
            for (int i = 0; i < getSubSteps(key).size(); i++) {
                ProgressItem child = getSubSteps(key).get(i);
                applyToSubtree(child.getKey(), marked);
            }
        }
    }

    /**
     * Advances to the next step if requested and marks it ACTIVE if it had not
     * started; updates the status.
     */
    protected void moveToNext(boolean advance) {
        if (advance && ++currentIndex < steps.size()) {
            ProgressItem step = steps.get(currentIndex);
            if (step.getState() == 0)
                step.setState(1);
            if (getStatus() == 0)
                return;
            setStatus(0);
        } else if (advance) {
            if (getStatus() == 0)
                setStatus(1);
        }
    }


}
