/*
 * Handles right-clicks with a blaze rod or stick named §6Hider. When the held-item swap runs, it
 * calls hideAll or unHideAll and keeps hideOther in step, so PlayerJoin can hide newcomers from
 * this player. Otherwise it opens a nine-slot menu titled with the prefix, whose clicks
 * PlayerInventory handles.
 */
package events;

import java.util.ArrayList;
import java.util.List;

import me.MisaTec.Hide.Hide;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Right-clicking a "§6Hider" item swaps it between a blaze rod and a stick. The blaze rod hides
 * everyone and the stick shows them again. This only happens while Item.use-inventory is false;
 * while it is true, the item opens the menu that PlayerInventory handles.
 */
public class PlayerItemClick implements Listener{
	
	private Hide plugin;
	
	public PlayerItemClick(Hide plugin){
		this.plugin = plugin;
	}

	@EventHandler 
	public void onPlayerItemClick(PlayerInteractEvent e){
		Player p = e.getPlayer();
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR)
				{
				// Both right-click actions pass this test. e.getItem() is null when the hand is
				// empty, so the null check must come before its type is read.
				if(e.getItem() != null && ((e.getItem().getType() == Material.BLAZE_ROD) || (e.getItem().getType() == Material.STICK)))	
					{
					if(!(plugin.getConfig().getBoolean("Item.use-inventory")))	
						{
						// The swap reads and replaces the held item, while the type check above
						// used the event's item. The name test ignores case, so a rod named
						// §6hider also counts.
						ItemStack itemHand = p.getItemInHand();
								if(itemHand.getType() == Material.BLAZE_ROD)
									{
										if("§6Hider".equalsIgnoreCase(itemHand.getItemMeta().getDisplayName())) 
											{
												// The replacement stick carries the same name and
												// lore, so the next right-click finds the name again
												// and swaps back.
												ItemStack iStack = new ItemStack(Material.STICK);
												ItemMeta iMeta = iStack.getItemMeta();
												iMeta.setDisplayName("§6Hider");
												List<String> lore = new ArrayList();
												lore.add("§5Hider Item");
												iMeta.setLore(lore);
												iStack.setItemMeta(iMeta);
														
												plugin.hideAll(p);
												p.sendMessage(plugin.prefix+plugin.getMessageFromConfig("hide-all", p.getName()));
												p.getInventory().setItemInHand(iStack);
										        // The contains check keeps the player in hideOther
										        // at most once, so the single remove on the way back
										        // clears them fully.
										        if(!plugin.hideOther.contains(p)) plugin.hideOther.add(p);
											}
									}
								else if (itemHand.getType() == Material.STICK)
									{
										if("§6Hider".equalsIgnoreCase(itemHand.getItemMeta().getDisplayName())) 
										{
											ItemStack iStack = new ItemStack(Material.BLAZE_ROD);
											ItemMeta iMeta = iStack.getItemMeta();
											iMeta.setDisplayName("§6Hider");
											List<String> lore = new ArrayList();
											lore.add("§5Hider Item");
											iMeta.setLore(lore);
											iStack.setItemMeta(iMeta);
											
											plugin.unHideAll(p);
											p.sendMessage(plugin.prefix+plugin.getMessageFromConfig("unhide-all", p.getName()));
											p.getInventory().setItemInHand(iStack);
									        plugin.hideOther.remove(p);
										}
									}
						}
						else if("§6Hider".equalsIgnoreCase(e.getItem().getItemMeta().getDisplayName()))
						{
							// The menu holds copies of the config items, which PlayerInventory compares with equals.
							Inventory inv = plugin.getServer().createInventory(p, 9, plugin.prefix);
							inv.setItem(3, plugin.getConfig().getItemStack("Inventory.visible"));
							inv.setItem(5, plugin.getConfig().getItemStack("Inventory.invisible"));
							p.openInventory(inv);
						}
				}
			}
	
		}
	}
