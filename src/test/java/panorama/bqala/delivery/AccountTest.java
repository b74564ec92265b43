/*
 * Tests registration, activation, login and password changes through the real screens against
 * AppTest's per-test server. Helpers fill the register form, type activation digits into whichever
 * field has focus, and fill the new-password screen. Each test then walks from screen to screen
 * with next(), which waits for the started activity and builds it. Success is judged by the screen
 * reached, the intent extras and the server's own records (lastCode, driverId). Failure is judged
 * by the toast or field error shown and by no activity having been started.
 */
package panorama.bqala.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import panorama.bqala.delivery.Activity.ActivationActivity;
import panorama.bqala.delivery.Activity.ChangePasswordActivity;
import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Activity.LoginActivity;
import panorama.bqala.delivery.Activity.NewPasswordActivity;
import panorama.bqala.delivery.Activity.RegisterActivity;
import panorama.bqala.delivery.Fragment.ProfileFragment;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;

public class AccountTest extends AppTest {
    /**
     * The phone number the new registration uses; no seeded account has it.
     */
    private static final String PHONE = "0555123456";
    /**
     * A number the seed already gives to the EMAIL account. Registering with it is refused as
     * taken, and the forgotten-password flow finds that account through it.
     */
    private static final String SEEDED_PHONE = "0500000001";

    /**
     * findViewById infers its return type, so the result is cast to EditText here; an id that
     * belongs to another view type fails with ClassCastException.
     */
    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The comparison is written text.equals(...) so that, before any toast exists, a null latest
     * text simply means "not yet" instead of throwing.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * peekNextStartedActivity does not consume the intent, so a null here means the screen started
     * nothing, and a later next() would still find any intent that was started.
     */
    private static void assertStayed(Activity activity) {
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    /** Opens the form from the login screen and fills in every field. */
    private static RegisterActivity registerForm() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.txtRegister);
        RegisterActivity form = next(login, RegisterActivity.class);
        // The two arrays are paired by index, 11 entries each; reordering one without the other
        // puts text into the wrong field. The password and its confirmation match so that the
        // filled form passes as it stands.
        int[] ids = {R.id.edtUserName, R.id.edtEmail, R.id.edtPhoneNumber, R.id.edtPassword,
                R.id.edtConfirmPassword, R.id.edtAddress, R.id.edtIdResidence, R.id.edtCarNumber,
                R.id.edtLicenseNumber, R.id.edtCarModel, R.id.edtTypeOfCar};
        String[] values = {"Sam Reed", "sam@example.com", PHONE, "pass4321", "pass4321",
                "3 Hill Street", "2233445566", "XYZ 987", "LIC-1", "2020", "Kia Rio"};
        for (int i = 0; i < ids.length; i++) {
            field(form, ids[i]).setText(values[i]);
        }
        return form;
    }

    /**
     * Submits the filled form and waits up to ten seconds for the activation screen; a refused
     * registration makes next() time out.
     */
    private static ActivationActivity register() {
        RegisterActivity form = registerForm();
        click(form, R.id.btnRegister);
        return next(form, ActivationActivity.class);
    }

    /** Types each digit into the field that has the focus, as a driver would. */
    private static void typeCode(Activity activity, String digits) {
        // Relies on the activation screen moving focus forward after each digit, so "1234" lands
        // one digit per box. If the focus is not on an EditText, the cast throws, and a null focus
        // throws a NullPointerException.
        for (char digit : digits.toCharArray()) {
            ((EditText) activity.getWindow().getDecorView().findFocus()).getText().append(digit);
        }
    }

    /**
     * Sets both fields and presses save; the caller decides whether the two values match.
     */
    private static void newPassword(NewPasswordActivity screen, String password, String confirm) {
        field(screen, R.id.edtNewPassword).setText(password);
        field(screen, R.id.edtConfirmPassword).setText(confirm);
        click(screen, R.id.btnSave);
    }

    @Test
    public void registerOpensActivationWithPhoneAndToken() {
        ActivationActivity activation = register();
        assertEquals(PHONE, activation.getIntent().getStringExtra("phone"));
        // The token extra handed to activation is expected to be exactly 40 characters long.
        assertEquals(40, activation.getIntent().getStringExtra("token").length());
        assertEquals(PHONE, ((TextView) activation.findViewById(R.id.Phone)).getText().toString());
    }

    @Test
    public void registerRefusesEmptyFieldDifferentConfirmationAndTakenPhone() {
        RegisterActivity form = registerForm();
        // A single space counts as empty, so the address gets the required-field error.
        field(form, R.id.edtAddress).setText(" ");
        click(form, R.id.btnRegister);
        assertEquals(form.getString(R.string.required_field), field(form, R.id.edtAddress).getError().toString());
        // Only the blank field is flagged; the last field, which is filled, carries no error.
        assertNull(field(form, R.id.edtTypeOfCar).getError());
        assertNull(ShadowDialog.getLatestDialog()); // no waiting dialog: nothing was sent
        // Runs posted main-looper work, including ButterKnife's re-enable of clicks, so the next
        // click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();

        field(form, R.id.edtAddress).setText("3 Hill Street");
        // Changing the confirmation by one character makes it differ from the password.
        field(form, R.id.edtConfirmPassword).setText("pass4322");
        click(form, R.id.btnRegister);
        // The mismatch message arrives as a toast, so it is awaited rather than read at once.
        waitForToast("The password confirmation does not match");
        assertStayed(form);

        field(form, R.id.edtConfirmPassword).setText("pass4321");
        field(form, R.id.edtPhoneNumber).setText(SEEDED_PHONE);
        click(form, R.id.btnRegister);
        waitForToast("The phone has already been taken");
        assertStayed(form);
        // A null id shows that the refused attempts created no account.
        assertNull(server.driverId("sam@example.com"));
    }

    @Test
    public void activationCodeActivatesAndTheDriverLogsIn() {
        ActivationActivity activation = register();
        View[] codes = {activation.findViewById(R.id.code1), activation.findViewById(R.id.code2),
                activation.findViewById(R.id.code3), activation.findViewById(R.id.code4)};
        // The code the server issued for this phone.
        String code = server.lastCode(PHONE);
        // A digit that cannot be the code's first: for a code starting 4 the slip is "9", and for
        // one starting 9 it is "1". That guarantees a wrong first box until it is corrected.
        String slip = code.startsWith("9") ? "1" : "9";
        // Checking the focus before each digit shows that focus starts on the first box and
        // advances after every typed digit.
        for (int i = 0; i < 4; i++) {
            assertTrue("focus on field " + (i + 1), codes[i].hasFocus());
            typeCode(activation, i == 0 ? slip : code.substring(i, i + 1));
        }
        // He mends the first digit before confirming.
        ((EditText) codes[0]).setText(code.substring(0, 1));
        // Confirming after the correction must succeed, which shows the code is read from the
        // boxes' current text and not from the keys typed.
        click(activation, R.id.Confirm);
        // Success shows the y_a_i_a toast and then returns to login, where the new account can
        // sign in.
        waitForToast(activation.getString(R.string.y_a_i_a));
        next(activation, LoginActivity.class);
        HomeActivity home = login("sam@example.com", "pass4321");
        // Home receives the signed-in driver as a Serializable UserData extra named data.
        assertEquals(PHONE, ((UserData) home.getIntent().getSerializableExtra("data")).getPhone());
    }

    @Test
    public void activationRefusesMissingDigitAndWrongCode() {
        ActivationActivity activation = register();
        // Three digits leave one box empty, which gives the validate_code message.
        typeCode(activation, "000");
        click(activation, R.id.Confirm);
        waitForToast(activation.getString(R.string.validate_code));

        // Adding a fourth digit makes "0000", which can never equal a code in that range.
        typeCode(activation, "0"); // codes run from 1000 to 9999
        click(activation, R.id.Confirm);
        waitForToast("The activation code is incorrect");
        assertStayed(activation);

        // The account exists but is not activated, so login is refused and no screen opens.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        field(login, R.id.edtEmail).setText("sam@example.com");
        field(login, R.id.edtPassword).setText("pass4321");
        click(login, R.id.btnLogin);
        waitForToast("Your account is not activated yet");
        assertStayed(login);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.txtForgotPassword);
        ChangePasswordActivity change = next(login, ChangePasswordActivity.class);
        field(change, R.id.edtPhoneNumber).setText(SEEDED_PHONE);
        click(change, R.id.Next);
        ActivationActivity activation = next(change, ActivationActivity.class);
        // The isChange extra marks the reset flow, so a confirmed code leads to
        // NewPasswordActivity instead of login.
        assertTrue(activation.getIntent().getBooleanExtra("isChange", false));
        typeCode(activation, server.lastCode(SEEDED_PHONE));
        click(activation, R.id.Confirm);
        NewPasswordActivity screen = next(activation, NewPasswordActivity.class);
        newPassword(screen, "fresh999", "fresh999");
        next(screen, LoginActivity.class);
        // The seeded account that owns SEEDED_PHONE is the EMAIL account, so the new password
        // works for it.
        assertNotNull(login(EMAIL, "fresh999"));
    }

    @Test
    public void forgottenPasswordRefusesUnknownPhoneAndWrongCode() {
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        // A number no account uses, so the flow stops at the phone step.
        field(change, R.id.edtPhoneNumber).setText("0599999999");
        click(change, R.id.Next);
        waitForToast("No account uses this phone number");
        assertStayed(change);

        field(change, R.id.edtPhoneNumber).setText(SEEDED_PHONE);
        click(change, R.id.Next);
        ActivationActivity activation = next(change, ActivationActivity.class);
        typeCode(activation, "0000");
        click(activation, R.id.Confirm);
        // The reset flow reports a wrong code with the invalid_code string resource, unlike the
        // server text awaited during registration.
        waitForToast(activation.getString(R.string.invalid_code));
        assertStayed(activation);
    }

    @Test
    public void passwordChangedFromTheProfileLogsInAfterLogout() {
        HomeActivity home = login(EMAIL, PASSWORD);
        View changePass = home.findViewById(R.id.ChangePass);
        waitFor(() -> content(home) != null);
        // The change-password entry stays hidden while the home section is shown.
        assertEquals(View.GONE, changePass.getVisibility());
        click(home, R.id.txtMyAccount);
        waitFor(() -> content(home) instanceof ProfileFragment);
        // Opening the profile section makes the entry visible.
        assertEquals(View.VISIBLE, changePass.getVisibility());
        changePass.performClick();
        NewPasswordActivity screen = next(home, NewPasswordActivity.class);

        // Confirmation differs in its last digit, so the screen sets passwords_not_match on the
        // confirm field and stays open.
        newPassword(screen, "fresh999", "fresh998");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.passwords_not_match),
                field(screen, R.id.edtConfirmPassword).getError().toString());
        assertFalse(screen.isFinishing());

        newPassword(screen, "fresh999", "fresh999");
        // A matching pair closes the screen once the change is saved, and the password_changed
        // toast is then the latest one.
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
        // Logging out returns to login; the old password is not tried here, only the new one.
        click(home, R.id.btnLogout);
        next(home, LoginActivity.class);
        assertNotNull(login(EMAIL, "fresh999"));
    }
}
