/*
 * On join, optionally puts a named Hider blaze rod in the configured slot. Then, if
 * hide-new-joined-players is on, it applies the hiding that Hide's two lists record: the newcomer
 * cannot see anyone in hideMe, and no one in hideOther can see the newcomer.
 */
package events;

import java.util.ArrayList;
import java.util.List;

import me.MisaTec.Hide.Hide;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerJoin implements Listener{
	
	private Hide plugin;
	
	public PlayerJoin(Hide plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		

		if (plugin.getConfig().getBoolean("Item.get-Item-on-Join"))
            {
		ItemStack iStack = new ItemStack(Material.BLAZE_ROD);
		ItemMeta iMeta = iStack.getItemMeta();
		iMeta.setDisplayName("§6Hider");
		List<String> lore = new ArrayList();
		lore.add("§5Hider Item");
		iMeta.setLore(lore);
		iStack.setItemMeta(iMeta);
			
		// Item.slot is one-based, so a value of 1 writes inventory index 0.
		p.getInventory().setItem(plugin.getConfig().getInt("Item.slot")-1, iStack);
		}
		
		if(plugin.getConfig().getBoolean("hide-new-joined-players")){
		
			if(plugin.hideMe.size() != 0)
			{
				for(Player hider : plugin.hideMe)
				{
					p.hidePlayer(hider);
				}
			}
			if(plugin.hideOther.size() != 0)
			{
				for(Player hider : plugin.hideOther)
				{
					hider.hidePlayer(p);
				}
			}
		}
		
	}
}
