/*
 * Sets up a push and analytics SDK once per process from the account id, server URL and public key
 * held in the saved A/B config, and reports signed-in customers to it. initialize creates the
 * single HydraInitializer under double-checked locking. Its constructor reads and validates the
 * config, builds the SDK config, creates the SDK instance, then runs setUpPush and requests the
 * Firebase Messaging token. setUpPush also runs from getPushApi and fills the shared push module
 * slots, and reportCustomer fetches the SDK instance again with the stored config to send a
 * sign-in event.
 */
package hydra;

import android.content.Context;
import android.webkit.URLUtil;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.util.Logger2;
import app.util.ValidationResult;

import com.telverix.hydra.android.sdk.HydraConfig;
import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.HydraInstances;
import com.telverix.hydra.android.sdk.exceptions.HydraConfigurationException;
import com.telverix.hydra.android.sdk.NotificationCenterConfig;
import com.telverix.hydra.android.sdk.NotificationConfig;
import com.telverix.hydra.android.sdk.PackageNameResolver;
import com.telverix.hydra.android.sdk.RegistrationConfig;
import com.telverix.hydra.android.sdk.analytics.AnalyticsManager;
import com.telverix.hydra.pushbase.PushNotificationHandler;
import com.telverix.hydra.android.sdk.utils.LogType;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.config.KHydraInfo;

import app.push.FcmHandlerImpl;
import handlers.HandlerHolder;
import push.inbox.NotificationListener;
import modules.PushModules;

import java.util.List;
import java.util.Objects;



public final class HydraInitializer {
    /**
     * Guards creation of instance; because instance is volatile, the unlocked first read in
     * initialize sees a fully built object.
     */
    public static final Object lock = new Object();
    public static volatile HydraInitializer instance;
    public final HydraConfig hydraConfig;

    /**
     * Starts the SDK once per process (the constructor reads the application context itself);
     * later calls return the same initializer.
     */
    public static HydraInitializer initialize(Context context) {
        Objects.requireNonNull(context, "context");
        HydraInitializer current = instance;
        if (current == null) {
            synchronized (lock) {
                current = instance;
                if (current == null) {
                    // If the constructor throws, instance stays null, so a later call runs the
                    // whole setup again.
                    current = new HydraInitializer();
                    instance = current;
                }
            }
        }
        return current;
    }

    /**
     * Makes sure the push handlers are registered and returns the push handler holder.
     */
    public static HandlerHolder getPushApi() {
        // setUpPush sets HandlerHolder.instance when it is null, so the holder returned here is
        // not null.
        setUpPush();
        return HandlerHolder.instance;
    }

    public HydraInitializer() {
        try {
            Context appContext = ShellApplication.appContext;
            ShellApplication application = S4_2.f();

            // When no config is saved, all three values below stay null, and the null check on the
            // account id throws NullPointerException, which the catch at the end rethrows
            // unchanged.
            AbConfigResponse cfg = AppPreferences.getInstance().getAbConfig();

            String accountId = null;
            if (cfg != null) {
                DataItem dataItem = null;
                Abconfig abconfig = null;
                ConfigData configData = null;
                KHydraInfo kInfo = null;

                // Only the first data item is read. The three blocks walk the same chain,
                // data[0].abconfig.data.kHydraInfo, and each takes one field from it, so a null at
                // any link leaves that value null. An empty list makes get(0) throw
                // IndexOutOfBoundsException.
                List<DataItem> cfgData = cfg.getData();
                if (cfgData != null) {
                    dataItem = cfgData.get(0);
                }

                if (dataItem != null) {
                    abconfig = dataItem.getAbconfig();
                }

                if (abconfig != null) {
                    configData = abconfig.getData();
                }

                if (configData != null) {
                    kInfo = configData.getkHydraInfo();
                }

                if (kInfo != null) {
                    accountId = kInfo.getkHydraAccountId();
                }
            }

            String baseUrl = null;
            if (cfg != null) {
                DataItem dataItem = null;
                Abconfig abconfig = null;
                ConfigData configData = null;
                KHydraInfo kInfo = null;

                List<DataItem> cfgData = cfg.getData();
                if (cfgData != null) {
                    dataItem = cfgData.get(0);
                }

                if (dataItem != null) {
                    abconfig = dataItem.getAbconfig();
                }

                if (abconfig != null) {
                    configData = abconfig.getData();
                }

                if (configData != null) {
                    kInfo = configData.getkHydraInfo();
                }

                if (kInfo != null) {
                    baseUrl = kInfo.getkHydraURL();
                }
            }

            String publicKey = null;
            if (cfg != null) {
                DataItem dataItem = null;
                Abconfig abconfig = null;
                ConfigData configData = null;
                KHydraInfo kInfo = null;

                List<DataItem> cfgData = cfg.getData();
                if (cfgData != null) {
                    dataItem = cfgData.get(0);
                }

                if (dataItem != null) {
                    abconfig = dataItem.getAbconfig();
                }

                if (abconfig != null) {
                    configData = abconfig.getData();
                }

                if (configData != null) {
                    kInfo = configData.getkHydraInfo();
                }

                if (kInfo != null) {
                    publicKey = kInfo.getkHydraPublicKey();
                }
            }

            Context ctx = application.getApplicationContext();
            Objects.requireNonNull(ctx, "getApplicationContext(...)");

            String resolvedAccountId = accountId;
            // The null checks run in the order account id, base URL, public key, so a missing
            // account id is reported first, before any emptiness test.
            Objects.requireNonNull(resolvedAccountId);

            // Logging is set to the OFF level, with DEBUG as the separate debug level; both go
            // into the config.
            int logLevel = LogType.OFF.level();
            int debugLogLevel = LogType.DEBUG.level();

            String resolvedBaseUrl = baseUrl;
            Objects.requireNonNull(resolvedBaseUrl);

            String resolvedPublicKey = publicKey;
            Objects.requireNonNull(resolvedPublicKey);

            RegistrationConfig registrationConfig = new RegistrationConfig(false);

            NotificationConfig notificationConfig = new NotificationConfig(
                DrawableIds.ic_shell_logo_1,
                ColorIds.white
            );

            NotificationCenterConfig notificationCenterConfig =
                new NotificationCenterConfig(DrawableIds.ic_shell_logo_1);

            // Key and URL are checked before the account id, so when both are bad the URL-and-key
            // message is the one thrown. A non-empty URL that URLUtil rejects, such as one without
            // a scheme, also fails here.
            if (resolvedPublicKey.length() == 0
                    || !URLUtil.isValidUrl(resolvedBaseUrl)
                    || resolvedBaseUrl.length() == 0) {
                throw new HydraConfigurationException("Provide both baseURL and Public Key together");
            }

            if (resolvedAccountId.length() == 0) {
                throw new HydraConfigurationException("Compulsory fields cannot be empty");
            }

            // Lazily creates the shared package-name holder under its lock.
            Object resolverLock = PackageNameResolver.factory;
            PackageNameResolver resolver = PackageNameResolver.instance;
            if (resolver == null) {
                synchronized (resolverLock) {
                    resolver = PackageNameResolver.instance;
                    if (resolver == null) {
                        resolver = new PackageNameResolver(ctx);
                        PackageNameResolver.instance = resolver;
                    }
                }
            }
            // A null package name becomes an empty string instead of failing, so the config is
            // still built.
            String pkgName = resolver.packageName;
            if (pkgName == null) {
                pkgName = "";
            }

            // Assigned only on this path, and any earlier throw ends construction, so a built
            // initializer always holds a non-null config for reportCustomer.
            hydraConfig = new HydraConfig(
                resolvedAccountId,
                pkgName,
                resolvedPublicKey,
                false,
                false,
                logLevel,
                debugLogLevel,
                resolvedBaseUrl,
                null,
                null,
                null,
                true,
                registrationConfig,
                notificationConfig,
                notificationCenterConfig
            );

            int instanceLogLevel = HydraAPI.logLevel;
            Context instanceCtx = application.getApplicationContext();
            Objects.requireNonNull(instanceCtx, "getApplicationContext(...)");

            HydraConfig configToUse = hydraConfig;
            Objects.requireNonNull(configToUse);
            // Its return value is not kept here. reportCustomer calls getOrCreateInstance again with the same
            // config to get the instance.
            HydraInstances.getOrCreateInstance(instanceCtx, configToUse);

            // This runs after getOrCreateInstance. setUpPush registers its handler only if HydraAPI.config is set at
            // that point.
            HydraInitializer.setUpPush();

            // Asks Firebase Messaging for the device's push token; the result is logged.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                // The listener runs when the token task completes, which may be after initialize
                // has returned; a failure is only logged and does not undo setup.
                if (task.isSuccessful()) {
                    Logger2.verbose("FCM token: " + task.getResult());
                } else {
                    Logger2.verbose("FCM token not available: " + task.getException());
                }
            });
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only shows Java that the catch cannot
            // complete normally, which definite assignment of the final hydraConfig field needs.
            // Any failure above, checked or not, leaves the constructor as the same throwable.
            throw sneakyThrow(thrown);
        }
    }

    public static void setUpPush() {
        // Each call registers another new handler; this runs from the constructor and from every
        // getPushApi call.
        PushNotificationHandler.registerHandler(new PushNotificationHandler());

        // The second read under the class lock keeps a holder that another thread set while this
        // one waited for the lock.
        if (HandlerHolder.instance == null) {
            synchronized (HandlerHolder.class) {
                HandlerHolder current = HandlerHolder.instance;
                HandlerHolder.instance = current == null ? new HandlerHolder() : current;
            }
        }
        // The push module is present from here on (LifecycleManager and sign-out check it), with
        // its FCM part, which LifecycleManager asks for the push token on each app open.
        PushModules.pushBase = HandlerHolder.instance;
        // A new FCM handler replaces the previous one on every call, while pushBase keeps the same
        // holder.
        PushModules.fcmHandler = new FcmHandlerImpl();

        PushNotificationHandler pushHandler = new PushNotificationHandler();

        // The account's registered handler takes the app's listener as its displayer: it tells
        // the app (push.inbox LiveData) of each message received and shown.
        HydraConfig hydraConfig = HydraAPI.config;
        // When the SDK config is not set yet, only the plain handler above is registered and the
        // app's listener is left out.
        if (hydraConfig != null) {
            PushNotificationHandler.registerHandler(NotificationListener.INSTANCE);
        }
    }

    public final void reportCustomer(Customer customer) {
        ValidationResult phone;

        // Without a mobile number nothing is reported, and the SDK instance is not fetched.
        String customerNumber = customer.getMobile();
        if (customerNumber == null) {
            return;
        }

        int logLevel = HydraAPI.logLevel;
        Context appContext = ShellApplication.appContext;
        ShellApplication application = S4_2.f();

        HydraConfig config = this.hydraConfig;
        Objects.requireNonNull(config);

        // Called with the same config the constructor used, so both lookups ask for the same
        // instance.
        HydraAPI hydraInstance = HydraInstances.getOrCreateInstance(application, config);

        // A missing first name, last name or email is sent as an empty string, not null.
        String customerFirstName = customer.getFirstname();
        if (customerFirstName == null) {
            customerFirstName = "";
        }

        String customerLastName = customer.getLastname();
        if (customerLastName == null) {
            customerLastName = "";
        }

        String customerEmail = customer.getEmail();
        if (customerEmail == null) {
            customerEmail = "";
        }

        // Validation comes after the instance lookup; an invalid number only logs the validator's
        // message and sends no event.
        phone = app.util.MobileNumberValidator.validate(customerNumber);
        if (phone.isError) {
            Logger2 log = Logger2.INSTANCE;
            Logger2.verbose(phone.message);
            return;
        }

        // If the SDK has no analytics manager, the sign-in is dropped without any log.
        AnalyticsManager analyticsManager = hydraInstance.getCoreState().analyticsManager;
        if (analyticsManager != null) {
            // The mobile number fills both the first and the last argument.
            analyticsManager.pushUserSignin(customerNumber, customerFirstName, customerLastName, customerEmail, customerNumber);
        }
    }

    // Rethrows checked exceptions from the SDK without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the original throwable is
        // thrown unchanged; the method never returns normally.
        throw (T) thrown;
    }
}
