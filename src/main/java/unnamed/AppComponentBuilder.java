/*
 * Builds the application's dependency graph from a Context and can write float preferences through
 * that same Context. build must run only after context is set, either by the one-argument
 * constructor or by assigning the field, or it throws. Providers are created in dependency order,
 * and one wrapped composite provider instance is passed to every slot that needs it, so those
 * consumers share it.
 */
package unnamed;

import android.content.Context;

public final class AppComponentBuilder {
    /**
     * Public and mutable; the no-argument constructor leaves it null, so it has to be assigned
     * before build.
     */
    public Context context;

    public AppComponentBuilder(Context context) {
        this.context = context;
    }

    public AppComponentBuilder() {
    }

    public AppComponent build() {
        Context context = this.context;
        if (context == null) {
            // For example, the message reads "android.content.Context must be set".
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        AppComponent component = new AppComponent();
        component.configProvider = ScopedProvider.wrap(new FuelUi(19, false));
        HandlerHolder handlerHolder = new HandlerHolder(context);
        component.contextHolder = handlerHolder;
        // The store provider depends on the holder and on this kind-0 context provider, so both
        // are created first.
        ContextProvider baseProvider = new ContextProvider(handlerHolder, 0);
        component.storeProvider = ScopedProvider.wrap(new StoreProvider(handlerHolder, baseProvider));
        HandlerHolder holder = component.contextHolder;
        // The kind-2 provider and the scoped kind-1 provider both feed the composite built next.
        component.contextProvider = new ContextProvider(holder, 2);
        Provider scopedProvider = ScopedProvider.wrap(new ContextProvider(holder, 1));
        ContextProvider contextProvider = component.contextProvider;
        // This single wrapped instance later fills firstComposite, secondComposite and
        // thirdComposite and two ServiceFactory arguments, so all of them share it.
        Provider wrapped = ScopedProvider.wrap(new CompositeProvider(contextProvider, scopedProvider));
        component.compositeProvider = wrapped;
        FuelUi fuelUi = new FuelUi(26, false);
        HandlerHolder componentHolder = component.contextHolder;
        ProviderBundle bundle = new ProviderBundle(componentHolder, wrapped, fuelUi, 13);
        Provider configProvider = component.configProvider;
        Provider storeProvider = component.storeProvider;
        ServiceFactory factory = new ServiceFactory(configProvider, storeProvider, bundle, wrapped, wrapped);
        ComponentModule module = new ComponentModule();
        module.contextHolder = componentHolder;
        module.storeProvider = storeProvider;
        module.firstComposite = wrapped;
        module.providerBundle = bundle;
        module.configProvider = configProvider;
        module.secondComposite = wrapped;
        module.thirdComposite = wrapped;
        SupportModule supportModule = new SupportModule();
        supportModule.configProvider = configProvider;
        supportModule.firstComposite = wrapped;
        supportModule.providerBundle = bundle;
        supportModule.secondComposite = wrapped;
        // Built last because it needs the factory and both modules, which in turn need every
        // provider above.
        component.componentProvider = ScopedProvider.wrap(new ProviderBundle(factory, module, supportModule, 15));
        return component;
    }

    /**
     * Writes through FuelEconomy.putFloat using the stored context; a null context is passed
     * through unchecked.
     */
    public void putFloatPref(String key, float value) {
        FuelEconomy.putFloat(this.context, key, value);
    }
}
