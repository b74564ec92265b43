/*
 * Runs the main screen: a navigation drawer whose entries swap sections into the content
 * container, under a custom title bar placed in the toolbar. onCreate builds the title bar before
 * anything can call setFragment, because setFragment writes the section title into it. The
 * activity, drawer, service and user are held in static fields so that the static setUserData,
 * setOrderFrag, setHome and callCurrentOrder can be called from elsewhere, but only after onCreate
 * has run. preFragmentName lets setFragment skip the section already shown.
 */
package panorama.bqala.delivery.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Fragment.AboutUsFragment;
import panorama.bqala.delivery.Fragment.ContactUsFragment;
import panorama.bqala.delivery.Fragment.ConversationsFragment;
import panorama.bqala.delivery.Fragment.CurrentOrderFragment;
import panorama.bqala.delivery.Fragment.HomeFragment;
import panorama.bqala.delivery.Fragment.NotificationsFragment;
import panorama.bqala.delivery.Fragment.OrdersFragment;
import panorama.bqala.delivery.Fragment.ProfileFragment;
import panorama.bqala.delivery.Fragment.TermsAndConditionsFragment;
import panorama.bqala.delivery.Fragment.TripsFragment;
import panorama.bqala.delivery.Models.ResponseGetCartDetails.ResponseGetCartDetails;
import panorama.bqala.delivery.Models.ResponseUserData.ResponseUserData;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * Static so the static callCurrentOrder can reach it; assigned in InitComponents.
     */
    private static UserService userService;
    private TextView home, about, contact, terms, account, notifications, conversations, trips, orders,currentOrder;
    private View header;
    private Button logout;
    private static DrawerLayout drawerLayout;
    /**
     * The running instance, which the static methods use to reach resources and the fragment
     * manager; each onCreate replaces it.
     */
    private static Activity context;
    private NavigationView navigationView;
    /**
     * Current user, taken from the intent extras, from getUser's response or from setUserData.
     * Because it is static, it can still hold a previous instance's user until one of those runs.
     */
    private  static UserData userData;
    /**
     * Arguments of the drawer's sections. It holds the current userData, also once getUser or
     * setUserData has replaced it.
     */
    private static Bundle data;

    public static TextView txtTitle,txtAvailable;
    public static boolean isLogin = false;
    public static LabeledSwitch availableSwitch;
    public static LinearLayout ChangePass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_home);
        // Binding fills toolbar, which TitleBarEdit adds the bar into, so binding must come first.
        // getData runs before onClick so that the bundle built in onClick already holds a user
        // taken from the extras.
        ButterKnife.bind(this);
        TitleBarEdit();
        InitComponents();
        getData();
        onClick();
    }

    /**
     * Handles two launch forms. With "is" true, the user is fetched from the server by token;
     * otherwise a UserData is expected under "data" and the home section opens at once. With no
     * extras nothing opens, and userData keeps its earlier value.
     */
    private void getData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean b = extras.getBoolean("is", false);

            if (b) {
                String token = extras.getString("token");
                int cart = extras.getInt("cart_id");
                getUser(token, cart);

            } else {
                userData= (UserData) extras.get("data");
                Log.d("IDDDDDDDD",userData.getId()+"");

                Bundle bundle = new Bundle();
                bundle.putSerializable("data",userData);
                setFragment(new HomeFragment(),getResources().getString(R.string.home),bundle);
            }
        }
    }

    private void InitComponents() {

        userService = ApiUtlis.getUserService();
        context = this;
        drawerLayout = findViewById(R.id.drawer);
        navigationView = findViewById(R.id.navigationView);
        // The drawer's entries are views inside the navigation header rather than menu items, so
        // onClick gives each its own listener.
        header = navigationView.getHeaderView(0);
        home = header.findViewById(R.id.txtHome);
        currentOrder = header.findViewById(R.id.txtCurrentOrder);
        about = header.findViewById(R.id.txtAboutUs);
        contact = header.findViewById(R.id.txtContactUs);
        terms = header.findViewById(R.id.txtTerms);
        account = header.findViewById(R.id.txtMyAccount);
        notifications = header.findViewById(R.id.txtNotifications);
        conversations = header.findViewById(R.id.txtConversations);
        trips =header. findViewById(R.id.txtTripsLog);
        orders = header.findViewById(R.id.txtOrdersLog);
        logout = header.findViewById(R.id.btnLogout);
        // Images are cached on disk but not in memory; these options become the default for any
        // display call that passes no options of its own.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
        // set universal image loader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(options)
                .build();
        // This runs on every onCreate; once the singleton is configured, the library keeps its
        // first configuration and only warns on later init calls.
        ImageLoader.getInstance().init(config);



    }

    /**
     * Title of the section last opened by setFragment, used as that section's identity. An empty
     * string means no section is recorded, so any section may open.
     */
    public static String preFragmentName = "";

    /**
     * Shows a section in R.id.content unless its title equals preFragmentName. For example, with
     * Home shown, tapping Home only closes the drawer, while tapping Orders log replaces the
     * fragment, pushes a back-stack entry named by that title and sets the title text. Sections
     * are told apart by title alone.
     */
    private static void setFragment(Fragment fragment, String fragName, Bundle bundle) {
        if (!preFragmentName.equals(fragName)) {
            // Arguments must be set before the fragment is added. commitAllowingStateLoss avoids
            // the exception a plain commit throws once state has been saved, which can happen here
            // because network callbacks call this late.
            fragment.setArguments(bundle);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, fragment).addToBackStack(fragName).commitAllowingStateLoss();
            preFragmentName = fragName;

            // txtTitle is created in TitleBarEdit, so that method must have run first.
            txtTitle.setText(fragName);


            drawerLayout.closeDrawers();

        } else
            drawerLayout.closeDrawers();
    }

    /**
     * Inflates the home_bar layout into the bound toolbar and publishes its title, switch,
     * availability text and change-password row through the static fields. The menu icon opens the
     * drawer from the start edge with animation.
     */
    private void TitleBarEdit() {
        LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.home_bar, null);
        // Initialize objects
        txtTitle =  myView.findViewById(R.id.title);
        ImageView menu=myView.findViewById(R.id.menuPhoto);
        availableSwitch=myView.findViewById(R.id.availableSwitch);
        txtAvailable=myView.findViewById(R.id.txtAvailable);
        ChangePass=myView.findViewById(R.id.ChangePass);
        toolbar.addView(myView);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START, true);

            }
        });
        ChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HomeActivity.this,NewPasswordActivity.class);
                // userData is read at tap time, so the password screen gets whichever user is
                // current then, which is null while getUser is still pending on a first launch.
                intent.putExtra("data",userData);
                startActivity(intent);
            }
        });


    }

    /**
     * Creates the shared data bundle and attaches one listener per drawer entry. Most entries hand
     * that same Bundle object to their section, so its "data" entry follows later replacements of
     * the user. The "isTab" false written by Orders log also stays in it for every section opened
     * afterwards.
     */
    private void onClick() {

        data=new Bundle();
        data.putSerializable("data",userData);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                // Logout stores an empty token with isLogin false, then opens login.
                // finishAffinity closes this activity and those below it in the task, so back
                // cannot return here.
                inputRefrencesData("");
                startActivity(new Intent(HomeActivity.this,LoginActivity.class));
                finishAffinity();

            }
        });
        orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.putBoolean("isTab",false);
                setFragment(new OrdersFragment(),getResources().getString(R.string.orders_log),  data);

            }
        });
        trips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new TripsFragment(),getResources().getString(R.string.trips_log),  data);
            }
        });
        conversations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new ConversationsFragment(), getResources().getString(R.string.conversations), data);
            }
        });
        notifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new NotificationsFragment(), getResources().getString(R.string.notifications), data);

            }
        });
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new ProfileFragment(), getResources().getString(R.string.my_account), data);

            }
        });
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new TermsAndConditionsFragment(),getResources().getString(R.string.terms_conditions),  data);
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new ContactUsFragment(),getResources().getString(R.string.contact_us),  data);

            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new AboutUsFragment(),getResources().getString(R.string.about_us),  data);

            }
        });
        home .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new HomeFragment(),getResources().getString(R.string.home),  data);

            }
        });

        currentOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                // Current order is not opened directly: the server is asked first, and
                // callCurrentOrder either opens the section or shows a toast.
                callCurrentOrder(true);

            }
        });

    }


    /**
     * Replaces the static userData, in the drawer's bundle too, and opens the profile.
     */
    public static void setUserData(UserData user_data) {
        userData=user_data;
        data.putSerializable("data", userData);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", userData);
        // If the profile is already the shown section, setFragment only closes the drawer and no
        // new ProfileFragment is created.
        setFragment(new ProfileFragment(), context.getResources().getString(R.string.my_account),  bundle);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer; only when the drawer is closed does it pop a section
        // or leave.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
            // With the last section popped, none is shown, so any may open again.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                preFragmentName = "";
            }
        }





    }

    /**
     * Opens the orders section with a fresh bundle so that "isTab" true and the tab position pos
     * do not leak into the shared drawer bundle. If orders is already shown, nothing is replaced.
     */
    public static void setOrderFrag(int Pos, UserData userDataReceiver) {


        Bundle data=new Bundle();
        data.putSerializable("data",userDataReceiver);
        data.putBoolean("isTab",true);
        data.putInt("pos",Pos);
        setFragment(new OrdersFragment(),context.getResources().getString(R.string.orders_log),  data);
    }

    private void inputRefrencesData(String data) {
        // The preferences file is named after the package and private to the app. apply updates
        // the in-memory values at once and writes to disk later, so any read that follows in this
        // process already sees the cleared values.
        SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
        editor.putBoolean("isLogin", false);
        editor.putString("Token", data);
        editor.apply();
    }


    /**
     * Fetches the user for a token. The waiting dialog shown here is hidden by whichever callback
     * ends the chain, here or in callCurrentOrder. No home section opens on this path: the current
     * order appears only if the server reports one, and otherwise only a toast is shown.
     */
    private void getUser(final String token, int id) {
        SharedClass.ShowWaiting(this);
        userService.getData("Bearer " + token).enqueue(new Callback<ResponseUserData>() {
            @Override
            public void onResponse(Call<ResponseUserData> call, Response<ResponseUserData> response) {

                if (response.isSuccessful()) {

                    if (response.body().getValue()) {

                        userData = response.body().getData();
                        // The token is copied onto the user because later requests build their
                        // Bearer header from userData.getToken().
                        userData.setToken(token);
                        // The shared bundle is updated too, because onClick built it with the
                        // older user before this callback arrived.
                        data.putSerializable("data", userData);
                        // Passes false because the dialog from getUser is still showing;
                        // callCurrentOrder's callbacks hide it.
                        callCurrentOrder(false);


                    } else {
                        SharedClass.hideWaiting();
                        Toast.makeText(HomeActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    SharedClass.hideWaiting();
                    Toast.makeText(HomeActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseUserData> call, Throwable t) {
                SharedClass.hideWaiting();

                Toast.makeText(HomeActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Opens home for the current user with a fresh bundle; if home is already shown, this only
     * closes the drawer.
     */
    public static void setHome() {
        Bundle data=new Bundle();
        data.putSerializable("data",userData);
        setFragment(new HomeFragment(), context.getResources().getString(R.string.home), data);
    }

    /**
     * Asks the server for the user's current order. When value is true, it opens the order with
     * the user under "data" and the order under "current"; otherwise it shows a toast. isWaiting
     * is false for callers that already show the waiting dialog, and every branch below hides it.
     */
    public static void callCurrentOrder(boolean isWaiting) {
        // Without a user (his fetch failed or none was given) there is no order to ask for.
        if (userData == null)
            return;
        if(isWaiting)
            SharedClass.ShowWaiting(context);
        userService.getCurrentOrder("Bearer " + userData.getToken()).enqueue(new Callback<ResponseGetCartDetails>() {
            @Override
            public void onResponse(Call<ResponseGetCartDetails> call, Response<ResponseGetCartDetails> response) {

                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        SharedClass.hideWaiting();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", userData);
                        bundle.putSerializable("current", response.body().getData());
                        setFragment(new CurrentOrderFragment(), context.getString(R.string.current_order), bundle);


                    } else {
                        SharedClass.hideWaiting();
                        Toast.makeText(context, context.getString(R.string.you_have_no_pending_order), Toast.LENGTH_SHORT).show();


                    }
                } else {
                    SharedClass.hideWaiting();
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseGetCartDetails> call, Throwable t) {
                SharedClass.hideWaiting();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Cleared on pause and on stop so that, back in the foreground, picking the section already on
     * screen replaces it instead of only closing the drawer.
     */
    @Override
    protected void onPause() {
        super.onPause();
        preFragmentName="";
    }

    @Override
    protected void onStop() {
        super.onStop();
        preFragmentName="";
    }



}
