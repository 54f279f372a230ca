package com.pelvovik.listener;

/**
 * Records undo steps and draft saves for the edit data.
 */
public interface OnStepListener {

    /**
     * Drops the most recent undo step without applying it.
     */
    void onDeleteStep();

    void onSaveAdjustStep(int mode);

    void onSaveDraft(int mode);

    void onSaveMediaStep(String prompt);

    /**
     * Saves a snapshot of what the mode touches, before the data changes.
     */
    void onSaveStep(String prompt, int mode);
}
