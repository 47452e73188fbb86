package unnamed;

/**
 * The status panel's pieces: a labelled cell of the info row, and the row of its two flags.
 */
public final class StatusWidgets {
    public static final Object startArrangement = c2.c_2;

    private StatusWidgets() {
    }

    // A column: the small label, then the cell's content.
    public static void labeledCell(String label, Modifier weight, nl content, UiComposer composer, int changed) {
        composer.node(NodeCreators.layoutNode);
        ComposeSupport.set(NodeKeys.setModifier, composer, weight);
        TextViews.text(label, null, ThemeColors.mutedColor, ComposeSupport.textSize(12), null, null, 0L, 0L, 0, false, 0, 0,
                null, composer, 0, 0, 262130);
        content.invoke(composer, 0);
        composer.endGroup(true);
    }

    // A row of two switches showing the flags.
    public static void toggleRow(boolean first, boolean second, UiComposer composer, int changed) {
        composer.node(NodeCreators.layoutNode);
        ComposeSupport.set(NodeKeys.setMeasurePolicy, composer,
                RowPolicies.create(startArrangement, NodeKeys.centerAlign, composer, 0));
        for (boolean on : new boolean[] {first, second}) {
            UiNode flag = new UiNode("switch");
            flag.value = on;
            composer.emit(flag);
        }
        composer.endGroup(true);
    }
}
