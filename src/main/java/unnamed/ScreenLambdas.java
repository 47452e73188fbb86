/*
 * Variant 0 draws a status panel from a MutableState holding a ViewState. Variant 1 checks a label
 * and renders it through Utils.labelRenderer. Variant 2 returns a Modifier that carries a handler
 * only when several conditions hold. Each branch casts first to fourth back to the types its
 * constructor stored, so those casts must match the constructor that set variant. Every startGroup
 * is paired with an endGroup so the composer's group nesting stays balanced.
 */
package unnamed;

import com.calnerio.whereismycar.reporter.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Serves three screen lambdas through one Function3 class. The constructor used fixes variant, and
 * variant decides what first to fourth hold and which branch of invoke runs.
 */
public final class ScreenLambdas implements Function3 {
    public final byte variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Variant 1: a label function, the item's modifier, the content and an action.
     */
    public ScreenLambdas(Function2 first, Modifier second, Function3 third, Function1 fourth) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        // These values are hoisted out of the switch. n is the unchanged bit that variant 1 merges
        // into changed, and empty is compared with nextSlot results to detect a slot that still
        // needs its value.
        final byte variant = this.variant;
        final Unit unit = Unit.INSTANCE;
        final int n = 2;
        // Variant 2 returns this value as it is when it attaches no handler.
        Modifier modifier = Modifier.Companion;
        final EmptyMarker empty = EmptySlot.VALUE;
        final Object fourth = this.fourth;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        switch (variant) {
            case 0: {
                // Status panel: current state, last upload, queue, location and notices
                final MutableState uiState = (MutableState)first;
                final DateFormat timeFormat = (SimpleDateFormat)fourth;
                final State firstFlag = (State)second;
                final State secondFlag = (State)third;
                final Scope scope = (Scope)p1;
                final UiComposer composer = (UiComposer)p2;
                final int changed = (Integer)p3;
                scope.getClass();
                // The panel is composed unless shouldCompose allows a skip. With changed = 16 the
                // second argument is false, and when shouldCompose declines, the else branch calls
                // skipToGroupEnd.
                if (composer.shouldCompose(changed & 1, (changed & 0x11) != 16)) {
                    final FixRecord snapshot = ((ViewState)uiState.getValue()).fix;
                    LabelStyle labelStyle;
                    // Label precedence: a stopped service wins first, then a missing fix shows the
                    // waiting text, and only when a fix exists does the car state choose the text.
                    if (!((ViewState)uiState.getValue()).running) {
                        // Each branch opens a group with its own key, so the composer can tell
                        // which branch produced the slots inside it.
                        composer.startGroup(-251193510);
                        final String text = UiKit.stringRes(R.string.service_stopped, composer);
                        final long color = ThemeColors.stoppedColor;
                        final ColorBox colorBox = new ColorBox(color);
                        labelStyle = new LabelStyle(text, colorBox);
                        composer.endGroup(false);
                    }
                    else if (snapshot == null) {
                        composer.startGroup(-251190568);
                        final String text = UiKit.stringRes(R.string.state_waiting, composer);
                        final long color = ThemeColors.mutedColor;
                        final ColorBox colorBox = new ColorBox(color);
                        labelStyle = new LabelStyle(text, colorBox);
                        composer.endGroup(false);
                    }
                    else {
                        final CarState carState = snapshot.state;
                        composer.startGroup(-251187992);
                        // Ordinals 0 to 4 map to the driving, stopped, parked, idle and engine-off
                        // texts, in that order. Any other ordinal makes invoke return null after
                        // Failures.unexpectedBranch.
                        final int ordinal = carState.ordinal();
                        int textRes;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            Failures.unexpectedBranch();
                                            return null;
                                        }
                                        textRes = R.string.state_engine_off;
                                    }
                                    else {
                                        textRes = R.string.state_idle;
                                    }
                                }
                                else {
                                    textRes = R.string.state_parked;
                                }
                            }
                            else {
                                textRes = R.string.state_stopped;
                            }
                        }
                        else {
                            textRes = R.string.state_driving;
                        }
                        final String text = UiKit.stringRes(textRes, composer);
                        // Only CarState.MOVE gets the moving colour; every other state, whatever
                        // its text, uses idleColor.
                        final long color = carState == CarState.MOVE ? ThemeColors.movingColor() : ThemeColors.idleColor;
                        final ColorBox colorBox = new ColorBox(color);
                        labelStyle = new LabelStyle(text, colorBox);
                        composer.endGroup(false);
                    }
                    final String statusText = (String)labelStyle.first;
                    final long statusColor = ((ColorBox)labelStyle.second).value;
                    // The HH:mm formatter is built only when this slot is empty and is reused on
                    // later passes. It feeds the last-upload cell, while the constructor's format
                    // is used for the location line.
                    Object cached = composer.nextSlot();
                    if (cached == empty) {
                        cached = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        composer.updateSlot(cached);
                    }
                    final SimpleDateFormat clockFormat = (SimpleDateFormat)cached;
                    final Modifier rowModifier = Utils.padding(Sizing.DEFAULT, 0.0f, 10.0f, 0.0f, 5);
                    final VerticalAlign align = NodeKeys.centerAlign;
                    final RowPolicy rowPolicy = RowPolicies.create(StatusWidgets.startArrangement, align, composer, 48);
                    final int hashCode = Long.hashCode(composer.compoundKeyHash);
                    final ComputeScope locals = composer.currentLocals();
                    final Modifier materialized = ModifierSupport.materialize(composer, rowModifier);
                    NodeConstructors.INSTANCE.getClass();
                    // Emits the row node. When the composer is inserting, a new node is created;
                    // otherwise the existing one is reused. Then the measure policy, locals, key
                    // hash and modifier are set on it in that order.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(NodeCreators.layoutNode);
                    }
                    else {
                        composer.useNode();
                    }
                    ComposeSupport.set(NodeKeys.setMeasurePolicy, composer, rowPolicy);
                    ComposeSupport.set(NodeKeys.setLocals, composer, locals);
                    final Integer keyHash = hashCode;
                    ComposeSupport.set(NodeKeys.setKeyHash, composer, keyHash);
                    ComposeSupport.applyKeyHash(composer);
                    ComposeSupport.set(NodeKeys.setModifier, composer, materialized);
                    // The three cells get weights 1.4, 1.0 and 0.7. The upload and queue lambdas
                    // receive uiState itself rather than a copy of its current value.
                    StatusWidgets.labeledCell(UiKit.stringRes(R.string.status_label, composer), Weights.weight(1.4f), ComposeBits.lambda(1177585226, new StatusLambda(statusColor, statusText), composer), composer, 384);
                    StatusWidgets.labeledCell(UiKit.stringRes(R.string.info_last_upload, composer), Weights.weight(1.0f), ComposeBits.lambda(-1616315007, new UploadLambda(uiState, clockFormat, (byte)14), composer), composer, 384);
                    StatusWidgets.labeledCell(UiKit.stringRes(R.string.info_queue, composer), Weights.weight(0.7f), ComposeBits.lambda(2110680066, new QueueLambda(uiState, (byte)8), composer), composer, 384);
                    // endGroup(true) closes the node opened by startNode above.
                    composer.endGroup(true);
                    final LocationPoint point = ((ViewState)uiState.getValue()).location;
                    String locationText;
                    // A missing location still opens and closes an empty group, so this spot
                    // always holds one group whichever branch runs.
                    if (point == null) {
                        composer.startGroup(804522518);
                        composer.endGroup(false);
                        locationText = null;
                    }
                    else {
                        composer.startGroup(804522519);
                        // Latitude and longitude print with six decimals, and accuracy rounds to a
                        // whole number (for example 12.6 becomes 13) or shows ? when absent.
                        // String.format without a Locale uses the default locale, so the decimal
                        // separator follows it.
                        final String latitude = String.format("%.6f", Arrays.copyOf(new Object[] { Double.valueOf(point.lat) }, 1));
                        final String longitude = String.format("%.6f", Arrays.copyOf(new Object[] { Double.valueOf(point.lng) }, 1));
                        final Number accuracy = point.accuracy;
                        final String accuracyText = accuracy != null
                                ? String.format("%.0f", Arrays.copyOf(new Object[] { Float.valueOf(accuracy.floatValue()) }, 1)) : "?";
                        final String source = ((ViewState)uiState.getValue()).source;
                        // A null source is passed as an empty string. The fix time, in the
                        // constructor's format, is appended after a middle dot only when a fix
                        // exists.
                        locationText = UiKit.formatRes(R.string.location_value, new Object[] { latitude, longitude, accuracyText, source == null ? "" : source }, composer)
                                + (snapshot != null ? " \u00b7 " + timeFormat.format(new Date(snapshot.recordedAt)) : "");
                        composer.endGroup(false);
                    }
                    // With no location text, the location_none string is used instead, each case
                    // inside its own group.
                    if (locationText == null) {
                        composer.startGroup(-251129883);
                        locationText = UiKit.stringRes(R.string.location_none, composer);
                    }
                    else {
                        composer.startGroup(-251142779);
                    }
                    composer.endGroup(false);
                    final long fontSize = ComposeSupport.textSize(13);
                    TextViews.text(locationText, null, ThemeColors.mutedColor, fontSize, null, FontFamily.Monospace, 0L, 0L, 2, false, 1, 0, null, composer, 24576, 24960, 241514);
                    final String notice = ((ViewState)uiState.getValue()).erred;
                    // An error line appears only when erred is non-null, drawn in the palette's
                    // noticeColor.
                    if (notice == null) {
                        composer.startGroup(805168713);
                    }
                    else {
                        composer.startGroup(805168714);
                        TextViews.text(notice, null, ((Palette)composer.consume(PaletteLocal.CURRENT)).noticeColor, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    }
                    composer.endGroup(false);
                    UiKit.spacer(composer, Sizing.sized(modifier, 6.0f));
                    ComposeBits.divider(null, 0.0f, ThemeColors.dividerColor, composer, 0);
                    // The two captured flag states are read here to drive the toggle row below the
                    // divider.
                    StatusWidgets.toggleRow((Boolean)firstFlag.getValue(), (Boolean)secondFlag.getValue(), composer, 0);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Label content; the label text must not be blank
                final Function2 label = (Function2)first;
                final Function3 content = (Function3)third;
                final Function1 action = (Function1)fourth;
                final ContextMenuColors holder = (ContextMenuColors)p1;
                final UiComposer composer = (UiComposer)p2;
                int changed = (Integer)p3;
                // When bits 1 and 2 say nothing about the holder, the composer is asked: 4 marks
                // the holder as changed, and 2 (n) marks it as unchanged.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(holder) ? 4 : n;
                }
                // The second argument to shouldCompose is false only when changed & 0x13 equals
                // 18. For example, changed = 18 gives false, while changed = 20 gives 16 and so
                // true.
                if (composer.shouldCompose(changed & 1, (changed & 0x13) != 18)) {
                    // The label function is invoked with change bits 0. A blank result goes to
                    // Checks.fail before anything is rendered.
                    final String s = (String)label.invoke(composer, 0);
                    if (TextChecks.isBlank(s)) {
                        Checks.fail("Label must not be blank");
                    }
                    // Moves the holder's change bits up into bits 7 to 9 (it is the third argument).
                    // For example, changed 4 becomes 4 << 6 = 0x100.
                    Utils.labelRenderer.render(s, Boolean.TRUE, holder, content, action, composer, changed << 6 & 0x380);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Modifier factory that attaches a handler while the feature is enabled
                final SolidColor request = (SolidColor)first;
                final Host host = (Host)second;
                final TextFieldValue measure = (TextFieldValue)third;
                final long range = measure.range;
                final Contract contract = (Contract)fourth;
                final Modifier modifierChain = (Modifier)p1;
                final UiComposer composer = (UiComposer)p2;
                ((Integer)p3).getClass();
                // This outer group wraps both branches and is closed by the last endGroup before
                // the return.
                composer.startGroup(-84507373);
                final boolean flag = (Boolean)composer.consume(Locals.enabledFlag);
                final boolean flagChanged = composer.changedBoolean(flag);
                // The Callback is rebuilt when the enabled flag changes or the slot is empty, so
                // the stored callback was made with the current flag.
                Object cached = composer.nextSlot();
                if (flagChanged || cached == empty) {
                    cached = new Callback(flag);
                    composer.updateSlot(cached);
                }
                final Callback callback = (Callback)cached;
                int n3;
                // n3 is 1 for any mode other than 16, and 0 for mode 16 itself.
                if (request.mode != 16L) {
                    n3 = 1;
                }
                else {
                    n3 = 0;
                }
                // The handler is attached only when the provider is enabled, the host is active,
                // the range is a collapsed TextRange and the mode is not 16.
                if (((FeatureSource)composer.consume(Locals.provider)).isEnabled() && host.isActive() && TextRange.isCollapsed(range) && n3 != 0) {
                    composer.startGroup(-707487962);
                    final Config config = measure.source;
                    final TextRange selection = new TextRange(range);
                    // The dispatcher is recreated only when the callback instance changes.
                    // Effects.launch receives it along with the config and the current selection.
                    final boolean callbackChanged = composer.changedInstance(callback);
                    Object effect = composer.nextSlot();
                    if (callbackChanged || effect == empty) {
                        effect = new SuspendDispatcher(callback, null, (byte)4);
                        composer.updateSlot(effect);
                    }
                    Effects.launch(config, selection, (Function2)effect, composer);
                    // The non-short-circuit | runs every changed check on each pass, so the
                    // composer sees the same sequence of calls whatever the earlier checks return.
                    final boolean anyChanged = composer.changedInstance(callback) | composer.changedInstance(contract) | composer.changed(measure) | composer.changedInstance(host) | composer.changed(request);
                    Object handler = composer.nextSlot();
                    if (anyChanged || handler == empty) {
                        final CallbackLambda lambda = new CallbackLambda(callback, contract, measure, host, request, (byte)4);
                        composer.updateSlot(lambda);
                        handler = lambda;
                    }
                    // Here the incoming chain is extended with the handler; in the other branch
                    // the returned value is Modifier.Companion, not modifierChain.
                    modifier = Utils.withHandler(modifierChain, (Function1)handler);
                    composer.endGroup(false);
                }
                else {
                    composer.startGroup(-705473241);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
                return modifier;
            }
        }
    }

    /**
     * Variant 0 holds the view state, two flag states for the toggle row, and the format used for
     * the fix time on the location line.
     */
    public ScreenLambdas(MutableState first, SimpleDateFormat fourth, MutableState second, MutableState third) {
        this.variant = 0;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    /**
     * Variant 2 holds the request whose mode gates the handler, the host, the text value whose
     * range and source are read, and the contract passed to the handler.
     */
    public ScreenLambdas(SolidColor first, Host second, TextFieldValue third, Contract fourth) {
        this.variant = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
