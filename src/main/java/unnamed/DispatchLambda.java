/*
 * Implements many two-argument callbacks in one class, and kind chooses which one runs. Kinds 0 to
 * 6 turn an HTTP status code and a JSON body into a SuccessResult, the UnauthorizedResult or the
 * value of ApiClient.buildError. Kinds 9 and 10 are folding steps that join parts with commas. The
 * remaining kinds take a UI composer and change flags, and either draw one piece of UI or skip the
 * group. Every throwable, checked or not, leaves invoke unchanged through sneakyThrow, so callers
 * need no checked-exception handling.
 */
package unnamed;

import com.calnerio.whereismycar.reporter.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class DispatchLambda implements Function2 {

   /**
    * Fixed at construction, and each call to invoke switches on it.
    */
   public final byte kind;

   /**
    * Ignores its argument and always builds kind 8.
    */
   public DispatchLambda(int unused) {
      this.kind = 8;
   }

   public DispatchLambda(byte kind) {
      this.kind = kind;
   }

   /**
    * The client argument is not stored; only kind is kept.
    */
   public DispatchLambda(ApiClient client, byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      try {
         // Each case casts its own arguments, so passing the wrong types for a kind throws
         // ClassCastException, which then goes out through sneakyThrow.
         byte kind = this.kind;
         Unit unit = Unit.INSTANCE;
         switch (kind) {
            case 0: {
               // The network kinds receive the status as an Integer and the parsed body as a
               // JSONObject. Unboxing a null status throws NullPointerException.
               int code = (Integer) first;
               JSONObject body = (JSONObject) second;
               Object result;
               // Status 200 parses upload counts, 401 maps to the shared UnauthorizedResult, and
               // any other code goes to ApiClient.buildError with the body.
               if (code != 200) {
                  result = code != 401 ? ApiClient.buildError(code, body) : UnauthorizedResult.INSTANCE;
               } else {
                  // getInt and getJSONArray throw JSONException when a field is missing or has the
                  // wrong type. Only the size of the rejected array is kept: accepted 5,
                  // duplicates 1 and rejected [x, y] give counts 5, 1, 2.
                  int accepted = body.getInt("accepted");
                  int duplicates = body.getInt("duplicates");
                  int rejected = body.getJSONArray("rejected").length();
                  UploadCounts counts = new UploadCounts(accepted, duplicates, rejected);
                  result = new SuccessResult(counts);
               }

               return result;
            }
            // Kinds 1, 2, 3 and 5 behave alike. Only 204 counts as success, with Unit as the
            // payload, so even a 200 goes to buildError.
            case 1: {
               int code = (Integer) first;
               JSONObject body = (JSONObject) second;
               return code == 204 ? new SuccessResult(unit) : ApiClient.buildError(code, body);
            }
            case 2: {
               int code = (Integer) first;
               JSONObject body = (JSONObject) second;
               return code == 204 ? new SuccessResult(unit) : ApiClient.buildError(code, body);
            }
            case 3: {
               int code = (Integer) first;
               JSONObject body = (JSONObject) second;
               return code == 204 ? new SuccessResult(unit) : ApiClient.buildError(code, body);
            }
            case 4: {
               int code = (Integer) first;
               JSONObject body = (JSONObject) second;
               Object result;
               // Only 200 succeeds. The fields are read with opt methods, so a missing one falls
               // back to empty text, 0 or the given boolean default instead of throwing.
               if (code == 200) {
                  String vehicleName = body.optString("vehicleName");
                  int memberCount = body.optInt("memberCount");
                  String keyId = body.optString("encryptionKeyId");
                  // An empty key id and the text "null" both become a Java null, so callers see a
                  // single absent value; a key such as "abc" is kept as is.
                  String encryptionKeyId = keyId.length() > 0 && !keyId.equals("null") ? keyId : null;
                  boolean pushPlaces = body.optBoolean("pushPlaces", true);
                  boolean devMode = body.optBoolean("devMode", false);
                  VehicleInfo info = new VehicleInfo(vehicleName, memberCount, encryptionKeyId, pushPlaces, devMode);
                  result = new SuccessResult(info);
               } else {
                  result = ApiClient.buildError(code, body);
               }

               return result;
            }
            case 5: {
               int code = (Integer) first;
               JSONObject body = (JSONObject) second;
               return code == 204 ? new SuccessResult(unit) : ApiClient.buildError(code, body);
            }
            case 6: {
               int code = (Integer) first;
               JSONObject body = (JSONObject) second;
               Object result;
               // Only 201 succeeds. Each of the four getString calls throws JSONException if its
               // field is missing.
               if (code != 201) {
                  result = ApiClient.buildError(code, body);
               } else {
                  String pairingId = body.getString("pairingId");
                  String pairingCode = body.getString("code");
                  String claimSecret = body.getString("claimSecret");
                  String expiresAt = body.getString("expiresAt");
                  Locale locale = Locale.US;
                  // The pattern needs a fraction and an offset or "Z"; the fraction's digits are read as
                  // a count of milliseconds, so only three digits give the right time.
                  // Locale.US keeps parsing independent of the device locale. A mismatch throws
                  // ParseException, which passes out unchecked through sneakyThrow.
                  Date expiry = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", locale).parse(expiresAt);
                  if (expiry == null) {
                     String message = "bad date: ".concat(expiresAt).toString();
                     throw new IllegalStateException(message);
                  }

                  // Date.getTime gives the expiry as milliseconds since the epoch, and that value
                  // is what PairingInfo receives.
                  long expiryTime = expiry.getTime();
                  PairingInfo pairing = new PairingInfo(pairingId, pairingCode, claimSecret, expiryTime);
                  result = new SuccessResult(pairing);
               }

               return result;
            }
            case 7: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               // All composer kinds but 8 share this test. shouldRender gets bit 0 of changed and
               // whether the low two bits differ from 2; e.g. changed 2 passes false and changed 3
               // passes true. When it declines, only skipToGroupEnd runs.
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  // Draws through TextDefaults.render, with a ContentLambda of kind 1 passed
                  // through rememberLambda as the content.
                  TextDefaults.render(null, LambdaFactory.rememberLambda(671766420, new ContentLambda((byte) 1), composer), composer, 48);
               } else {
                  composer.skipToGroupEnd();
               }

               // Every UI kind returns Unit, whether it drew or skipped.
               return unit;
            }
            case 8: {
               // Kind 8 ignores its second argument and has no shouldRender test, so it renders
               // the body with Widgets.preset(7) on every call.
               UiComposer composer = (UiComposer) first;
               TextDefaults.renderBody(Widgets.preset(7), composer);
               return unit;
            }
            case 9: {
               String joined = (String) first;
               LabelPart part = (LabelPart) second;
               // A folding step for a comma list. An empty accumulator yields the part alone;
               // otherwise ", " goes between. For example, "" then A then B gives "A", then "A,
               // B".
               return joined.length() == 0 ? part.toString()
                       : new StringBuilder(joined).append(", ").append(part).toString();
            }
            case 10: {
               StringBuilder builder = (StringBuilder) first;
               EntryPart entry = (EntryPart) second;
               // A separator is added only once the builder holds more than one character, so a
               // single leading character written before the first entry gets no comma after it. A
               // builder of length 1 plus entry x gets no comma, while one of length 3 gets ", "
               // first.
               if (builder.length() > 1) {
                  builder.append(", ");
               }

               // Returns the same builder, so it can serve as the accumulator for the next step.
               return builder.append(entry);
            }
            case 11: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               // Kinds 11, 12, 17, 28 and the default branch draw nothing; they only skip the
               // group when shouldRender declines.
               if (!composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 12: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (!composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 13: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  // Draws a panel from fixed null and zero arguments plus ColorBox.defaultColor.
                  Widgets.renderPanel(null, null, null, null, null, 0, ColorBox.defaultColor, 0L, null, composer, 806879232);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 14: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  // The key icon is built on first use and stored in KeyIconCache.icon. Later
                  // calls reuse the stored image instead of rebuilding the path.
                  VectorImage icon = KeyIconCache.icon;
                  if (icon == null) {
                     VectorImageBuilder builder = new VectorImageBuilder("Outlined.Key", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     int fillType = FillDefaults.fillType;
                     long black = ColorBox.black;
                     SolidFill fill = new SolidFill(black);
                     VectorPathBuilder path = new VectorPathBuilder((byte) 1);
                     path.moveTo(21.0F, 10.0F);
                     path.horizontalLineToRelative(-8.35F);
                     path.curveTo(11.83F, 7.67F, 9.61F, 6.0F, 7.0F, 6.0F);
                     path.curveToRelative(-3.31F, 0.0F, -6.0F, 2.69F, -6.0F, 6.0F);
                     path.reflectiveCurveToRelative(2.69F, 6.0F, 6.0F, 6.0F);
                     path.curveToRelative(2.61F, 0.0F, 4.83F, -1.67F, 5.65F, -4.0F);
                     path.horizontalLineTo(13.0F);
                     path.lineToRelative(2.0F, 2.0F);
                     path.lineToRelative(2.0F, -2.0F);
                     path.lineToRelative(2.0F, 2.0F);
                     path.lineToRelative(4.0F, -4.04F);
                     path.lineTo(21.0F, 10.0F);
                     // close ends the first outline, and the next moveTo starts a separate closed
                     // shape.
                     path.close();
                     path.moveTo(7.0F, 15.0F);
                     path.curveToRelative(-1.65F, 0.0F, -3.0F, -1.35F, -3.0F, -3.0F);
                     path.curveToRelative(0.0F, -1.65F, 1.35F, -3.0F, 3.0F, -3.0F);
                     path.reflectiveCurveToRelative(3.0F, 1.35F, 3.0F, 3.0F);
                     path.curveTo(10.0F, 13.65F, 8.65F, 15.0F, 7.0F, 15.0F);
                     path.close();
                     // addPath takes the path's nodes and the solid black fill, and build then
                     // produces the image that gets cached.
                     VectorImageBuilder.addPath(builder, path.nodes, fill);
                     icon = builder.build();
                     KeyIconCache.icon = icon;
                  }

                  // Shows the icon with the privacy_show_key string, sized 20 through
                  // SizeModifiers.sized and tinted with the theme icon color.
                  IconView.show(icon, UiResources.string(R.string.privacy_show_key, composer), SizeModifiers.sized(Modifier.Companion, 20.0F), ThemeColors.iconTint(), composer, 384, 0);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 15: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  // Kinds 15, 16, 19, 21 to 24, 26 and 27 differ only in the string resource. Each
                  // shows one TextLabel with that text and fixed nulls and zeros for every other
                  // argument.
                  TextLabel.show(UiResources.string(R.string.privacy_key_title, composer), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0,
                          null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 16: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  TextLabel.show(UiResources.string(R.string.install_title, composer), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0,
                          null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 17: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (!composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 18: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  // Calls renderBody like kind 8, but with the plain argument 6 and behind the
                  // shouldRender test.
                  TextDefaults.renderBody(6, composer);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 19: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  TextLabel.show(UiResources.string(R.string.add_phone_title, composer), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0,
                          null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 20: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  // Uses the same build-once caching as the key icon, held in Widgets.placeIcon.
                  VectorImage icon = Widgets.placeIcon;
                  if (icon == null) {
                     VectorImageBuilder builder = new VectorImageBuilder("Outlined.Place", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     int fillType = FillDefaults.fillType;
                     long black = ColorBox.black;
                     SolidFill fill = new SolidFill(black);
                     VectorPathBuilder path = new VectorPathBuilder((byte) 1);
                     path.moveTo(12.0F, 12.0F);
                     path.curveToRelative(-1.1F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F);
                     path.reflectiveCurveToRelative(0.9F, -2.0F, 2.0F, -2.0F);
                     path.reflectiveCurveToRelative(2.0F, 0.9F, 2.0F, 2.0F);
                     path.reflectiveCurveToRelative(-0.9F, 2.0F, -2.0F, 2.0F);
                     path.close();
                     // The place icon path holds three closed shapes, each started by its own
                     // moveTo.
                     path.moveTo(18.0F, 10.2F);
                     path.curveTo(18.0F, 6.57F, 15.35F, 4.0F, 12.0F, 4.0F);
                     path.reflectiveCurveToRelative(-6.0F, 2.57F, -6.0F, 6.2F);
                     path.curveToRelative(0.0F, 2.34F, 1.95F, 5.44F, 6.0F, 9.14F);
                     path.curveToRelative(4.05F, -3.7F, 6.0F, -6.8F, 6.0F, -9.14F);
                     path.close();
                     path.moveTo(12.0F, 2.0F);
                     path.curveToRelative(4.2F, 0.0F, 8.0F, 3.22F, 8.0F, 8.2F);
                     path.curveToRelative(0.0F, 3.32F, -2.67F, 7.25F, -8.0F, 11.8F);
                     path.curveToRelative(-5.33F, -4.55F, -8.0F, -8.48F, -8.0F, -11.8F);
                     path.curveTo(4.0F, 5.22F, 7.8F, 2.0F, 12.0F, 2.0F);
                     path.close();
                     VectorImageBuilder.addPath(builder, path.nodes, fill);
                     icon = builder.build();
                     Widgets.placeIcon = icon;
                  }

                  // Unlike kind 14, no string and no modifier are passed, only the icon, the tint
                  // and the composer.
                  IconView.show(icon, null, null, ThemeColors.iconTint(), composer, 48, 4);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 21: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  TextLabel.show(UiResources.string(R.string.push_places_title, composer), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0,
                          null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 22: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  TextLabel.show(UiResources.string(R.string.push_places_explain, composer), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0,
                          0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 23: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  TextLabel.show(UiResources.string(R.string.disclosure_title, composer), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0,
                          null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 24: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  TextLabel.show(UiResources.string(R.string.disclosure_body, composer), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0,
                          null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 25: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  // Draws the leading part, then a gap of 8 from SizeModifiers.gap, then the
                  // trailing part, in that order.
                  FormParts.leadingPart(0, composer);
                  UiResources.space(composer, SizeModifiers.gap(8.0F));
                  FormParts.trailingPart(0, composer);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 26: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  TextLabel.show(UiResources.string(R.string.ambient_title, composer), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0,
                          null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 27: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  TextLabel.show(UiResources.string(R.string.server_url, composer), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null,
                          composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            case 28: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (!composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
            // Any kind not matched above, including values over 28 or below 0, lands here and
            // behaves like kind 11.
            default: {
               UiComposer composer = (UiComposer) first;
               int changed = (Integer) second;
               if (!composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
         }
      } catch (Throwable thrown) {
         // Every throwable from any case leaves here unchanged. That includes JSONException,
         // ParseException and cast failures.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (JSON and date parsing) without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because of erasure, the cast to T is not checked at run time. T is inferred as
      // RuntimeException at the call site, so the original throwable is thrown without a throws
      // clause, and the method never returns normally.
      throw (T) thrown;
   }
}
