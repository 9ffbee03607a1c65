/*
 * Handles clicks in the hide menu, which it recognises by a title equal to the plugin prefix. The
 * clicked stack is compared with the configured visible and invisible items. Each of those is also
 * compared as a clone carrying Thorns 10. A match shows or hides every other online player for the
 * clicker and sends the matching message.
 */
package events;

import me.MisaTec.Hide.Hide;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInventory implements Listener{
private Hide plugin;
	
	public PlayerInventory(Hide plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerInventory(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		if (e.getInventory().getTitle().equals(plugin.prefix))
			{
			ItemStack clickedItem = e.getCurrentItem();
			// The clones keep the enchantment off the stacks held in the config. ItemStack
			// equality counts enchantments, so each item is tested both with and without Thorns
			// 10.
			ItemStack enchantedVisible = plugin.getConfig().getItemStack("Inventory.visible").clone();
            ItemStack enchantedInvisible = plugin.getConfig().getItemStack("Inventory.invisible").clone();
			enchantedVisible.addUnsafeEnchantment(Enchantment.THORNS, 10);
			enchantedInvisible.addUnsafeEnchantment(Enchantment.THORNS, 10);
				if ((plugin.getConfig().getItemStack("Inventory.visible").equals(clickedItem)) || (enchantedVisible.equals(clickedItem)))
                    {
                    plugin.unHideAll(p);
                    p.sendMessage(plugin.prefix+plugin.getMessageFromConfig("unhide-all", p.getName()));
                    }
                if ((plugin.getConfig().getItemStack("Inventory.invisible").equals(clickedItem)) || (enchantedInvisible.equals(clickedItem)))
                    {
                	plugin.hideAll(p);
                	p.sendMessage(plugin.prefix+plugin.getMessageFromConfig("hide-all", p.getName()));
                    }
				}
		}
}
