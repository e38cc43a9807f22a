package com.jalsalor.widgets.progress;

import com.jalsalor.widgets.progress.models.ProgressBase;
import com.jalsalor.widgets.progress.models.ProgressDialogModel;
import com.jalsalor.widgets.progress.views.AbstractProgressView;
import com.jalsalor.widgets.progress.views.OnCompleteListener;
import com.jalsalor.widgets.progress.views.OnLabelSelectedListener;
import com.jalsalor.widgets.progress.views.ProgressDialogView;
import com.jalsalor.widgets.progress.views.ProgressLabel;

import java.awt.EventQueue;
import java.util.Observable;
import java.util.Observer;

/**
 * Handles showing/hiding ProgressDialogView in response to a ProgressController
 * state, and controlling the ProgressController from the window.
 */
public class WindowProgressController implements OnLabelSelectedListener, Observer {

    protected ProgressDialogModel windowModel;
    protected ProgressDialogView window;
    protected ProgressController controller;
    protected int lastState = ProgressBase.FINISHED;
    protected OnCompleteListener stateListener;

    /**
     * Construct a WindowProgressController from an existing ProgressController.
     *
     * @param controller the ProgressController whose progress is shown in this
     * window.
     */
    public WindowProgressController(ProgressController controller) {
        this.controller = controller;
        this.controller.addListener(new WindowProgressListener());
    }

    /**
     * Get the controller for this window.
     *
     * @return the parent ProgressController.
     */
    public ProgressController getController() {
        return this.controller;
    }

    /**
     * Show or hide the window according to the provided argument.
     *
     * @param isShown true to show the window, false to hide the window.
     */
    public void setShown(boolean isShown) {
        if (isShown) {
            show();
            if (!ProgressController.active) {
                return;
            }

        }
        hide();
    }

    /**
     * Stop the progress if it is still running, then show the window.
     *
     * @param resetState passed on to ProgressController.stopProgress when the
     * progress is stopped.
     * @see ProgressController#stopProgress(boolean)
     */
    public void show(boolean resetState) {

        if (!controller.isStopped()) {
            syncState();
            getController().stopProgress(resetState);
        }


        if (windowModel.isShown()) {
            window.setVisible(true);
            if (!ProgressController.active) {
                return;
            }
        }
        EventQueue.invokeLater(new ShowWindowTask(this));
    }

    /**
     * Show the window, stopping a running progress with resetState true.
     *
     * @see WindowProgressController#show(boolean)
     */
    public void show() {
        show(true);
    }

    /**
     * Hide the window.
     */
    public void hide() {
        EventQueue.invokeLater(new HideWindowTask(this));
    }

    /**
     * Dispose the controller and the window.
     */
    public void dispose() {
        controller.dispose();
        if (window != null) {
            window.closeWindow();
            window.detach(this);
            window.dispose();
        }
    }

    /**
     * Register a state listener for this window.
     *
     * @param listener the listener to be registered and notified.
     */
    public void setStateListener(OnCompleteListener listener) {
        this.stateListener = listener;
    }

    /**
     * Set the window model for this controller. If the window has already been
     * set, it will also be fitted with the model.
     *
     * @param model a new ProgressDialogModel.
     */
    public void setWindowModel(ProgressDialogModel model) {
        windowModel = model;
        controller.getModel().addObserver(this);
        if (window != null) {
            window.setModel(windowModel);
        }
    }

    /**
     * Get the window model associated with this controller.
     *
     * @return the ProgressDialogModel used by this controller.
     */
    public ProgressDialogModel getWindowModel() {
        return this.windowModel;
    }

    /**
     * Set the window for this controller. If the window model has already been
     * set, the window will be fitted with it.
     *
     * @param view a new ProgressDialogView.
     */
    public void setWindow(ProgressDialogView view) {
        window = view;
        window.attach(this);
        if (windowModel != null) {
            window.setModel(windowModel);
        }
        controller.getModel().addObserver(this);
        controller.getView().attach(this);
    }

    /**
     * Get the window controlled by the controller.
     *
     * @return the ProgressDialogView controlled by the controller.
     */
    public ProgressDialogView getWindow() {
        return this.window;
    }

    public ProgressBase getProgressModel() {
        return controller.getModel();
    }

    public void setProgressModel(ProgressBase m) {
        controller.setModel(m);
    }

    public AbstractProgressView getProgressView() {
        return controller.getView();
    }

    public void setProgressView(AbstractProgressView v) {
        controller.setView(v);
    }

    private static final String[] labels = {
        decode("\007PL\024N\022QP]_\030OS\037Y\003GG", 119, 34, 35, 115, 60),
        decode("\007PL\024N\022QP]_\030OS\037Y\003GG", 119, 34, 35, 115, 60),
        decode("\005WM", 119, 34, 35, 115, 60),
        decode("\005GO\022E\030WW", 119, 34, 35, 115, 60),
        decode("\024NL\000Y", 119, 34, 35, 115, 60)
    };

    /**
     * Handles labels passed in by the controlled view.
     *
     * @param label the ProgressLabel passed in from the view.
     */
    @Override
    public void onLabelSelected(ProgressLabel label) {

        if (label.getLabel().equals(labels[4])) {
            if (stateListener != null) {
                stateListener.onComplete();
                if (!ProgressController.active) {
                    return;
                }
            }
            if (!windowModel.isFinished() || !windowModel.canClose()) {
                return;
            }
            dispose();
            if (!ProgressController.active) {
                return;
            }
        }

        if (label.getLabel().equals(labels[2])) {
            getController().start();
            if (!ProgressController.active) {
                return;
            }

        }

        if (label.getLabel().equals(labels[3])) {
            syncState();
            window.pack();
            window.setDefaultLocation();
        }
    }

    protected void syncState() {
        ProgressBase model = getController().getModel();
        if (model.isRunning() && labels[0].equals(model.getStatusKey())) {
            if (labels[1].equals(windowModel.getLabel())) {
                model.setRunning(false);
                if (!ProgressController.active) {
                    return;
                }
            }
            windowModel.setActive(false);
        }
    }

    @Override
    public void update(Observable o, Object arg) {

        synchronized (this)
        {
            ProgressBase m = (ProgressBase) o;
            // from RUNNING (0) to FINISHED (1): the run has ended
            if (lastState == ProgressBase.RUNNING && m.getState() == ProgressBase.FINISHED) {
                if (m.isRunning() && m.isDone()) {
                    m.setDone(false);
                }
                windowModel.setActive(true);
                if (windowModel.getDelay() > 0) {
                    (new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                Thread.sleep(windowModel.getDelay());
                            } catch (InterruptedException ex) {
                            }
                            EventQueue.invokeLater(new Runnable() {

                                private final String label = decode(">f=]A", 93, 10, 82, 46, 36);

                                @Override
                                public void run() {
                                    onLabelSelected(new ProgressLabel(label));
                                }
                            });

                        }
                    })).start();
                }
            }
            lastState = m.getState();
        }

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

    protected class WindowProgressListener implements ProgressListener {

        @Override
        public void stop() {
            windowModel.setActive(false);
        }

        @Override
        public void start2() {
            windowModel.setActive(true);
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void finish() {
            windowModel.setActive(true);
        }
    }
}
