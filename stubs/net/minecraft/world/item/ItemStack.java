// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public record ItemStack(Item item) {
	/**
	 * Minecraft's empty stack holds air instead.
	 */
	public static final ItemStack EMPTY = new ItemStack(new Item(null));
	public boolean is(Item item) { return this.item == item; }
}
