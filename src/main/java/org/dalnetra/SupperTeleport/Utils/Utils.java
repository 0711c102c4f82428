/*
 * Static helpers that build Bukkit item stacks with colour-translated names and lore, mark them
 * unbreakable or hide their attributes, and place them in inventory slots. Every factory builds a
 * new ItemStack with the data value cast to a short, edits its ItemMeta, then writes that meta
 * back.
 */
package org.dalnetra.SupperTeleport.Utils;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.dalnetra.SupperTeleport.Main;

public class Utils {

    /**
     * Turns '&' colour codes into Minecraft colour codes, so "&aHi" shows as green "Hi".
     */
    public static String chat(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public static void hide(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        // Changes to the meta take effect only once it is written back here.
        item.setItemMeta(meta);
    }
    public static ItemStack createItem(Material type, int amount, int data) {
        // The cast wraps values outside the short range, so 65536 becomes 0.
        return new ItemStack(type, amount, (short) data);
    }

    public static ItemStack createItem(Material type, int amount, int data, Boolean unbreak) {
        ItemStack item = new ItemStack(type, amount, (short) data);
        ItemMeta meta = item.getItemMeta();
        // A null unbreak is unboxed to boolean here and throws NullPointerException.
        meta.setUnbreakable(unbreak);
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack createItem(Material type, int amount, int data, String name, String... lore) {

        List<String> loreItem = new ArrayList<>();
        ItemStack item = new ItemStack(type, amount, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(chat(name));
        // An empty lore array leaves an empty lore list on the item.
        for (String s : lore)
            loreItem.add(chat(s));

        meta.setLore(loreItem);
        item.setItemMeta(meta);
        return item;
    }


    public static ItemStack createItem(Material type, int amount, int data, Boolean unbreak, String name, String... lore) {

        List<String> loreItem = new ArrayList<>();
        ItemStack item = new ItemStack(type, amount, (short) data);

        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(chat(name));
        for (String s : lore)
            loreItem.add(chat(s));

        meta.setLore(loreItem);

        // Older server versions set the unbreakable flag through the spigot meta
        if (Main.mc_ver.equals("1.10") || Main.mc_ver.equals("1.9.") || Main.mc_ver.equals("1.8.")) {
            // Runs only when Main.mc_ver exactly equals one of these three strings.
            meta.spigot().setUnbreakable(unbreak);
        }else {
            meta.setUnbreakable(unbreak);
        }


        item.setItemMeta(meta);
        return item;
    }
    public static void load(Inventory inv, int slot, ItemStack item) {
        // The slot index is passed straight to Inventory.setItem.
        inv.setItem(slot, item);
    }

}
