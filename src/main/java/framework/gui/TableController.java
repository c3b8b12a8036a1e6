package framework.gui;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;

/**
 * 
 * This class manages table display that use 2 filters: 1 choice box and 1
 * text field.<br>
 * (for 2 filters design: first param author or title...; second: the value)
 */
public abstract class TableController extends BaseController {

    @FXML protected TitledPane filterPane;

    @FXML protected ChoiceBox<String> filterChoiceBox;

    @FXML protected TextField filterTextField;

    /**
     * This method starts building the filter pane GUI.
     * @param choices This parameter is the displayed fields
     */
    protected void initialize(ObservableList<String> choices) {
        // The first choice is selected. If choices is empty, the filter receives a null choice.
        filterChoiceBox.getItems().addAll(choices);
        filterChoiceBox.getSelectionModel().select(0);

        // A TextField fires onAction on Enter only. The event source is the text field itself.
        filterTextField.setOnAction(event -> this.filter(filterChoiceBox.getSelectionModel().
		        getSelectedItem(), ((TextField) event.getSource()).getText()));
    }

    /**
     * This method filters the table according to the filter panel selections
     * @param choice This parameter is a filter choice (first field)
     * @param text This parameter contains the displayed text your are filtering on (second  field)
     */
    public abstract void filter(String choice, String text);

    /**
     * This method provides the filter pane
     * @return titled pane
     */
    public TitledPane getFilterPane() {
        return filterPane;
    }
}
