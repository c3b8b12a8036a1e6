package framework.gui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;

/**
 * 
 * This class manages table display that use 3 filters: 2 choice boxes and 1 text field.<br>
 * (for 3 filters design: first param author or title...; second: comparison sign; third: the value)
 */
public abstract class Table3Controller extends BaseController {

    /**
     * These fields are injected by FXMLLoader. Unlike the no-argument initialize,
     * initialize(choices) is not called by the loader, so subclasses must call it after loading.
     */
    @FXML protected TitledPane filterPane;

    @FXML protected ChoiceBox<String> filterChoiceBox;

    @FXML protected ChoiceBox<String> filterComparisonBox;

    @FXML protected TextField filterTextField;

    /**
     * This method starts building the filter pane GUI.
     * @param choices This parameter is the displayed fields
     */
    protected void initialize(ObservableList<String> choices) {

        // The first choice is selected. If choices is empty, nothing is selected and the filter
        // receives a null choice.
        filterChoiceBox.getItems().addAll(choices);
        filterChoiceBox.getSelectionModel().select(0);

        ObservableList<String> compOps = FXCollections.observableArrayList();
        // filterComparisons is inherited. Its first entry becomes the default comparison.
        compOps.addAll(filterComparisons);
        filterComparisonBox.getItems().addAll(compOps);
        filterComparisonBox.getSelectionModel().select(0);
        // Changing the comparison re-runs the filter with the current text, so the user does not
        // need to press Enter again.
        filterComparisonBox.setOnAction(event -> this.filter(filterChoiceBox.getSelectionModel().
        		getSelectedItem(), filterComparisonBox.getSelectionModel().getSelectedItem(),
        		filterTextField.getText()));

        // A TextField fires onAction on Enter, so typing alone does not filter.
        filterTextField.setOnAction(event -> this.filter(filterChoiceBox.getSelectionModel().
		        getSelectedItem(), filterComparisonBox.getSelectionModel().getSelectedItem(),
		        					 ((TextField) event.getSource()).getText()));
    }

    /**
     * This method filters the table according to the filter panel selections
     * @param choice This parameter is a filter choice (first field)
     * @param comparison This parameter is alphabetical "equal" (second field) or numeric ("=","<" or ">" for example)
     * @param text This parameter contains the displayed text your are filtering on (third field)
     */
    public abstract void filter(String choice, String comparison, String text);

    /**
     * This method provides the filter pane
     * @return titled pane
     */
    public TitledPane getFilterPane() {
        return filterPane;
    }
}
