package helper;

/**
 * One entry of the sort spinner: its label, the column and order it sorts by, and its arrow
 * ("up" or "down").
 */
public class SortOption {

    /**
     * This is a plain holder filled through setters, and any field never set stays null. Column
     * and order end up in an ORDER BY.
     */
    private String label;
    private String column;
    private String order;
    private String arrow;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getArrow() {
        return arrow;
    }

    public void setArrow(String arrow) {
        this.arrow = arrow;
    }
}
