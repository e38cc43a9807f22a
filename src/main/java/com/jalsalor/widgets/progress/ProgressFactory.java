package com.jalsalor.widgets.progress;

import com.jalsalor.widgets.progress.models.ProgressDialogModel;
import com.jalsalor.widgets.progress.models.ProgressModel;
import com.jalsalor.widgets.progress.models.ProgressModel2;
import com.jalsalor.widgets.progress.views.ProgressBarPanel;
import com.jalsalor.widgets.progress.views.ProgressDialogView;
import com.jalsalor.widgets.progress.views.ProgressView;

import java.awt.Window;

/**
 * <p>A factory for constructing the necessary controllers, models and views of
 * what is typically a piece of work organised as a ProgressController, a
 * ProgressModel and a ProgressBarPanel.</p>
 *
 * <p>If only a basic progress bar is necessary, it is possible to use the
 * methods other than createWindowProgress().</p>
 */
public class ProgressFactory {

    /**
     * Create a new controller with the specified model. A view is
     * automatically set on the controller.
     *
     * @param model the ProgressModel for the controller.
     * @return A ProgressController ready for use.
     */
    public static ProgressController createController(ProgressModel model) {
        ProgressController controller = new ProgressController();
        controller.setModel(model);
        controller.setView(new ProgressBarPanel(controller));
        return controller;
    }

    /**
     * Create a new controller with a new ProgressModel. A view is
     * automatically set on the controller.
     *
     * @return A ProgressController ready for use.
     */
    public static ProgressController createController() {
        return createController(new ProgressModel());
    }

    /**
     * Create a new controller with the specified model, set in the
     * 'flagged' state.
     *
     * @return A ProgressController ready for use.
     */
    public static ProgressController createFlaggedController(ProgressModel model) {
        model.setFlag(flagKey, true);
        return createController(model);
    }
    private static final String flagKey = decode("SzBQ\001S]W\\\030E", 32, 14, 35, 37, 116);

    /**
     * Create a new controller with a new ProgressModel, in the
     * 'flagged' state.
     *
     * @return A ProgressController ready for use.
     */
    public static ProgressController createFlaggedController() {
        return createFlaggedController(new ProgressModel());
    }

    /**
     * Create a controller using a ProgressModel2 and ProgressView.
     *
     * @return A new ProgressController ready for use.
     */
    public static ProgressController createDefaultController() {
        return createController(new ProgressModel2());
    }

    /**
     * Create a controller with a view and model.
     *
     * @param model A ProgressModel2 set as the model for the controller.
     * @return A new ProgressController with a view and model set.
     */
    public static ProgressController createController(ProgressModel2 model) {
        ProgressController controller = new ProgressController();
        controller.setModel(model);
        controller.setView(new ProgressView(controller));
        return controller;
    }

    /**
     * Create a WindowProgressController from a ProgressDialogModel and Window,
     * creating a ProgressModel for the controller.
     *
     * @param parent The Window parent of the ProgressDialogModel.
     * @param model The ProgressDialogModel for the window.
     * @return The newly created WindowProgressController.
     */
    public static WindowProgressController createWindowProgress(Window parent,
            ProgressDialogModel model) {
        return createWindowProgress(parent, model, new ProgressModel());
    }

    /**
     * Create a WindowProgressController from a ProgressDialogModel and Window,
     * using the provided ProgressModel as the model of the controller.
     *
     * @param parent The Window parent of the ProgressDialogModel.
     * @param dialogModel The ProgressDialogModel for the window.
     * @param model The ProgressModel, to be set on the ProgressController.
     * @return The newly created WindowProgressController.
     */
    public static WindowProgressController createWindowProgress(Window parent,
            ProgressDialogModel dialogModel, ProgressModel model) {
        ProgressController controller = createController(model);
        WindowProgressController windowController = new WindowProgressController(controller);
        windowController.setWindowModel(dialogModel);
        windowController.setWindow(new ProgressDialogView(parent, windowController));
        return windowController;
    }

    /**
     * Create a WindowProgressController from a ProgressDialogModel and Window.
     *
     * @param parent The Window parent of the ProgressDialogModel.
     * @param dialogModel The ProgressDialogModel for the window.
     * @param model The ProgressModel2, to be set on the ProgressController.
     * @return The newly created WindowProgressController.
     */
    public static WindowProgressController createWindowProgress(Window parent,
            ProgressDialogModel dialogModel, ProgressModel2 model) {
        ProgressController controller = createController(model);
        WindowProgressController windowController = new WindowProgressController(controller);
        windowController.setWindowModel(dialogModel);
        windowController.setWindow(new ProgressDialogView(parent, windowController));
        return windowController;
    }

    public static WindowProgressController createWindowProgress(Window parent) {
        return createWindowProgress2(parent, new ProgressDialogModel());
    }

    public static WindowProgressController createWindowProgress2(Window parent, ProgressDialogModel windowModel) {
        return createWindowProgress(parent, windowModel, new ProgressModel2());
    }

    public static WindowProgressController createWindowProgress2(Window parent) {
        return createWindowProgress2(parent, new ProgressDialogModel());
    }

    /**
     * Create a model/view/controller set from a ProgressDialogModel and Window,
     * creating a flagged ProgressModel to be associated with the basic
     * ProgressController.
     *
     * @param parent The Window associated with the ProgressDialogModel.
     * @param model The ProgressDialogModel set on the ProgressDialogView.
     * @return The newly created WindowProgressController.
     */
    public static WindowProgressController createFlaggedWindowProgress(Window parent,
            ProgressDialogModel model) {
        return createFlaggedWindowProgress(parent, model, new ProgressModel());
    }

    /**
     * Create a model/view/controller set from a ProgressDialogModel, Window and
     * ProgressModel, setting the ProgressModel in the 'flagged' state.
     *
     * @param parent The Window associated with the ProgressDialogModel.
     * @param model The ProgressDialogModel set on the ProgressDialogView.
     * @param progressModel The ProgressModel set on the ProgressController.
     * @return The newly created WindowProgressController.
     */
    public static WindowProgressController createFlaggedWindowProgress(Window parent,
            ProgressDialogModel model, ProgressModel progressModel) {
        ProgressController controller = createFlaggedController(progressModel);
        WindowProgressController windowController =
                new WindowProgressController(controller);
        windowController.setWindowModel(model);
        windowController.setWindow(new ProgressDialogView(parent, windowController));
        return windowController;
    }

    /**
     * Create a model/view/controller set from a Window, creating a
     * ProgressDialogModel and a flagged ProgressModel.
     *
     * @param parent The Window associated with the ProgressDialogModel.
     * @return The newly created WindowProgressController.
     */
    public static WindowProgressController createFlaggedWindowProgress(Window parent) {
        return createFlaggedWindowProgress(parent, new ProgressDialogModel());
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
