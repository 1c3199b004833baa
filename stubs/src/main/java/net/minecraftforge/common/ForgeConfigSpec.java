// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

public class ForgeConfigSpec {

    public static class Builder {
        public Builder comment(String... lines) { return this; }
        public Builder push(String section) { return this; }
        public Builder pop() { return this; }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }

        /**
         * Ignores the name and bounds, which Forge's builder records into the spec.
         */
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(defaultValue);
        }
    }

    public static class DoubleValue {
        private Double value;

        DoubleValue(Double value) { this.value = value; }
        public Double get() { return value; }
        public void set(Double value) { this.value = value; }
    }
}
