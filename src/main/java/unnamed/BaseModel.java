package unnamed;

/** Base of a screen's model that outlives configuration changes (ViewModelBase). */
public abstract class BaseModel {
}
