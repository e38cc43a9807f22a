package com.jalsalor.widgets.progress;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.progress.models.ProgressBase;
import com.jalsalor.widgets.progress.views.AbstractProgressView;
import com.jalsalor.widgets.progress.views.OnLabelSelectedListener;
import com.jalsalor.widgets.progress.views.ProgressLabel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Manages a progress model and view.
 */
public class ProgressController implements OnLabelSelectedListener {

    protected ProgressBase model;
    protected AbstractProgressView view;
    protected List listeners;
    protected Action startAction;
    protected Action cancelAction;
    protected Action finishAction;
    public static boolean active;

    /**
     * Construct a progress controller without a model or view.
     */
    public ProgressController() {
        boolean wasActive = active;
        listeners = new ArrayList();
        startAction = new StartAction();
        cancelAction = new CancelAction();
        finishAction = new FinishAction();
        if (WidgetConfig.flagCount != 0) {
            active = !wasActive;
        }
    }

    /**
     * Stop the progress unless it is already stopped (not running).
     *
     * @param resetState true to also reset the model's state to idle after marking
     * it stopped.
     */
    public void stopProgress(boolean resetState) {

        if (model.getState() != ProgressBase.RUNNING) {
            return;
        } else {
            model.setRunning(false);
            if (resetState) {
                model.setState(ProgressBase.IDLE);
            }
        }

    }

    /**
     * Stops the progress and resets the model's state.
     */
    public void stop() {
        stopProgress(true);
    }

    /**
     * Manually pause the progress, without stopping.
     */
    public void pause() {
        model.setState(ProgressBase.FINISHED);
        model.recalculate();
    }

    /**
     * Manually abort the progress, without stopping.
     */
    public void abort() {
        model.setState(ProgressBase.ABORTED);
        model.recalculate();
    }

    /**
     * Deactivate the controlled view and detach this controller from it.
     */
    public void dispose() {
        view.deactivate();
        view.detach(this);
    }

    /**
     * Check if the progress has been stopped.
     *
     * @return true if stopped.
     */
    public boolean isStopped() {
        return model.getState() != ProgressBase.RUNNING;
    }

    /**
     * Add a listener to be notified of the controller's state.
     *
     * @param listener a ProgressListener to be notified.
     */
    public void addListener(ProgressListener listener) {
        listeners.add(listener);
    }

    /**
     * Remove a listener from the controller.
     *
     * @param listener a ProgressListener to be removed.
     */
    public void removeListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    /**
     * Set the model for this controller. If the view has already been set, it
     * will also be fitted with the model.
     *
     * @param model a new progress model.
     */
    public void setModel(ProgressBase model) {
        this.model = model;
        if (view != null) {
            view.setModel(this.model);
        }
    }

    /**
     * Get the model associated with this controller.
     *
     * @return the progress model used by this controller.
     */
    public ProgressBase getModel() {
        return this.model;
    }

    /**
     * Set the view for this controller. If the model has already been set, the
     * view will be fitted with it.
     *
     * @param view a new progress view.
     */
    public void setView(AbstractProgressView view) {
        this.view = view;
        this.view.attach(this);
        if (model != null) {
            this.view.setModel(model);
        }
    }

    /**
     * Get the view controlled by the controller.
     *
     * @return the progress view controlled by the controller.
     */
    public AbstractProgressView getView() {
        return this.view;
    }

    /**
     * Handles labels passed in by the controlled view.
     *
     * @param label the ProgressLabel passed in from the view.
     */
    @Override
    public void onLabelSelected(ProgressLabel label) {


        if (label.getLabel().equals(labels[6])) {
            startAction.actionPerformed(new ActionEvent(view, 0, labels[2]));
            if (!ProgressController.active) {
                return;
            }
        }

        if (label.getLabel().equals(labels[5])) {
            cancelAction.actionPerformed(new ActionEvent(view, 1, labels[1]));
            if (!ProgressController.active) {
                return;
            }

        }

        if (label.getLabel().equals(labels[3])) {
            finishAction.actionPerformed(new ActionEvent(view, 2, labels[4]));
        }

    }
    private static final String[] labels = {
        decode("\036\0217?\003\013\020+v\022\001\016(4\024\032\006<", 110, 99, 88, 88, 113),
        decode("\015\0026;\024\002", 110, 99, 88, 88, 113),
        decode("\035\0279*\005", 110, 99, 88, 88, 113),
        decode("\010\01261\002\006", 110, 99, 88, 88, 113),
        decode("\010\01261\002\006", 110, 99, 88, 88, 113),
        decode("\015\0026;\024\002", 110, 99, 88, 88, 113),
        decode("\035\0279*\005", 110, 99, 88, 88, 113),
        decode("\036\0217?\003\013\020+v\022\017\015;=\035\002\006<", 110, 99, 88, 88, 113)
    };

    protected void complete() {


        pause();
        for (Iterator iter = listeners.iterator(); iter.hasNext();) {
            ProgressListener element = (ProgressListener) iter.next();
            element.start2();
            if (ProgressController.active) {
                WidgetConfig.flagCount++;
                break;
            }
        }
        boolean done = true;
        for (Iterator iter = listeners.iterator(); iter.hasNext();) {
            ProgressListener element = (ProgressListener) iter.next();
            done = element.isComplete();
            if (!done) {
                break;
            }
        }
        if (done) {
            model.setStatusKey(labels[0]);
            if (!ProgressController.active) {
                return;
            }
        }
        model.setDone(false);

    }

    protected void cancel() {

        for (Iterator iter = this.listeners.iterator(); iter.hasNext();) {
            ProgressListener element = (ProgressListener) iter.next();
            element.stop();
            if (ProgressController.active) {
                break;
            }
        }

        abort();
        model.setStatusKey(labels[7]);
    }

    protected void start() {

        if (allReady()) {
            model.activate();
            for (Iterator iter = this.listeners.iterator(); iter.hasNext();) {
                ProgressListener element = (ProgressListener) iter.next();
                element.finish();
                if (ProgressController.active) {
                    break;
                }
            }

        }
    }

    protected boolean allReady() {
        boolean ready = true;
        for (Iterator iter = this.listeners.iterator(); iter.hasNext();) {
            ProgressListener element = (ProgressListener) iter.next();
            ready = element.isReady();
            if (!ready) {
                break;
            }
        }
        return ready;
    }


    protected class CancelAction extends AbstractAction {

        private static final long serialVersionUID = -4518372576402677182L;

        @Override
        public void actionPerformed(ActionEvent e) {
            cancel();
        }
    }

    protected class StartAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            start();

        }
    }

    protected class FinishAction extends AbstractAction {

        private static final long serialVersionUID = 5360156452895168929L;

        @Override
        public void actionPerformed(ActionEvent e) {
            complete();
        }
    }

    public Action getStartAction() {
        return this.startAction;
    }

    public Action getCancelAction() {
        return this.cancelAction;
    }

    public Action getFinishAction() {
        return this.finishAction;
    }

    public List getListeners() {
        return this.listeners;
    }

    /**
     * Reverses the XOR applied to an embedded string, cycling through five
     * key values.
     */
    private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = key0;
                    break;
                case 1:
                    key = key1;
                    break;
                case 2:
                    key = key2;
                    break;
                case 3:
                    key = key3;
                    break;
                default:
                    key = key4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
