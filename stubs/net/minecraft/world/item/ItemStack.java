// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item(null));
    public final Item item;
    public ItemStack(Item item) { this.item = item; }
    public boolean is(Item item) { return this.item == item; }
}
