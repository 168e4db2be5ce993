/*
 * Gathers Scope values from data types and access modes through Builder and wraps them in options
 * that compare only by that scope set. build() passes the builder's set to the new options.
 * getScopes returns a fresh list of those scopes.
 */
package fitness.api;

import signin.BaseBindingActivity;

import bottomLayout.Checks;
import fitness.ObjectUtil;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements BaseBindingActivity {
    private final Set<Scope> scopes;

    /**
     * The options keep the builder's own set, not a copy, so scopes added to the builder after
     * build() also appear here.
     */
    FitnessOptions(Builder builder, OptionsTag tag) {
        scopes = Builder.scopesOf(builder);
    }

    public static Builder builder() {
        return new Builder(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FitnessOptions)) {
            return false;
        }
        return scopes.equals(((FitnessOptions) o).scopes);
    }

    @Override
    public final int hashCode() {
        return ObjectUtil.hashOf(scopes);
    }

    @Override
    public List<Scope> getScopes() {
        // Each call returns a new list, so callers may change it. The order follows HashSet
        // iteration and is not fixed.
        return new ArrayList(scopes);
    }

    public static final class Builder {
        private final Set<Scope> scopes;

        Builder(BuilderTag tag) {
            scopes = new HashSet();
        }

        static Set scopesOf(Builder builder) {
            return builder.scopes;
        }

        /**
         * Access 0 adds the type's read scope (OooOOo0) and access 1 adds its write scope
         * (Oooorenpho). Any other value fails checkArgument. A null scope string adds nothing, and
         * calling addDataType(t, 0) twice keeps one equal Scope.
         */
        public Builder addDataType(DataType dataType, int accessType) {
            boolean valid = false;
            switch (accessType) {
                case 0:
                case 1:
                    valid = true;
                    break;
            }
            Checks.checkArgument(valid, "valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            String readScope = dataType.OooOOo0();
            String writeScope = dataType.Oooorenpho();
            switch (accessType) {
                case 0:
                    if (readScope != null) {
                        scopes.add(new Scope(readScope));
                        break;
                    }
                    break;
                case 1:
                    if (writeScope != null) {
                        scopes.add(new Scope(writeScope));
                        break;
                    }
                    break;
            }
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(this, null);
        }
    }
}
