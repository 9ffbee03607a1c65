/*
 * Loads config.yml and message.yml, registers three listeners and runs the /hide and /unHide
 * commands. Hiding uses per-viewer hidePlayer and showPlayer calls, looped over online players by
 * the hide and unhide helpers. hideMe and hideOther record who hid themselves and who hid everyone
 * else, so PlayerJoin can extend that to later joiners. Messages come from message.yml, with
 * <player> and <target> tokens replaced.
 */
package me.MisaTec.Hide;

import events.PlayerInventory;
import events.PlayerItemClick;
import events.PlayerJoin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Hide extends JavaPlugin{
	
	/**
	 * This is message.yml in the data folder, loaded when the plugin object is constructed and again
	 * in onEnable, once the bundled default is written.
	 */
	File messageFile = new File(getDataFolder() , "message.yml");
	/**
	 * The field initializer runs before onEnable, when message.yml may not exist yet on a first
	 * start, so onEnable loads it again after writing the default.
	 */
	YamlConfiguration mConfig = YamlConfiguration.loadConfiguration(messageFile);

	/**
	 * Set from the prefix key of message.yml in onEnable. It starts every message and is also the
	 * title the hide menu is created with and recognised by.
	 */
	public String prefix;
	
	/**
	 * Players kept here are hidden from each later joiner, while hideOther holds players who keep
	 * each later joiner hidden from themselves. PlayerJoin reads both only when
	 * hide-new-joined-players is true.
	 */
	public List<Player> hideMe = new ArrayList();
	public List<Player> hideOther = new ArrayList ();
	

	
	public void onEnable(){
		saveDefaultConfig();
		saveDefaultMessageConfig();
		mConfig = YamlConfiguration.loadConfiguration(messageFile);
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerJoin(this), this);
		pm.registerEvents(new PlayerItemClick(this), this);
		pm.registerEvents(new PlayerInventory(this), this);
		
		prefix = mConfig.getString("prefix");
		
		if(getConfig().getBoolean("Config.Autoupdater"))
            new Updater(this, 74393, getFile(), Updater.UpdateType.DEFAULT, false);  // autoupdater
        else
            System.out.println(prefix + "Autoupdates are disabled, this is not recommended");
		
	}
	
	public void onDisable(){
		super.onDisable();
		
	}
	
	
	
	/**
	 * Commands from a non-player sender do nothing. For /hide, no arguments prints the help, and
	 * one argument is all, me or a player name. Two arguments are read only as me plus a name, and
	 * other counts fall through silently. The method returns true in every case, so Bukkit never
	 * prints the usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if (sender instanceof Player)
		{
			Player p = (Player) sender;
			
			if(cmd.getName().equalsIgnoreCase("hide"))
			{
				if(args.length == 0)
				{
					p.sendMessage(prefix+"§5/Hide all");
					p.sendMessage(prefix+"§2Hides all players for you");
					p.sendMessage(prefix+"§5/Hide me");
					p.sendMessage(prefix+"§2You are hidden for all players");
					p.sendMessage(prefix+"§5/Hide <player>");
					p.sendMessage(prefix+"§2Hides <player> for you");
					p.sendMessage(prefix+"§5/Hide me <player>");
					p.sendMessage(prefix+"§2you are hidden for <player>");
					p.sendMessage(prefix+"§5/unHide");
					p.sendMessage(prefix+"§2makes everyone visible for you and makes you visible");
					p.sendMessage(prefix+"§5/unHide all");
					p.sendMessage(prefix+"§2makes everyone visible for you");
					p.sendMessage(prefix+"§5/unHide me");
					p.sendMessage(prefix+"§2makes you visible");
					p.sendMessage(prefix+"§5/unHide me <player>");
					p.sendMessage(prefix+"§2makes you visible for <player>");
					p.sendMessage(prefix+"§5/unHide <player>");
					p.sendMessage(prefix+"§2makes <player> visible for you");
					
				}
				if(args.length == 1)
				{
					if(args[0].equalsIgnoreCase("all"))
					{
						if(p.hasPermission("hide.all"))
						{
							if(!hideOther.contains(p)) hideOther.add(p);
							hideAll(p);
							p.sendMessage(prefix+getMessageFromConfig("hide-all", p.getName()));
						}
					}
					else if(args[0].equalsIgnoreCase("me"))
					{
						if(p.hasPermission("hide.me"))
						{
							if(!hideMe.contains(p)) hideMe.add(p);
							hideMe(p);
							p.sendMessage(prefix+getMessageFromConfig("hide-me", p.getName()));
						}
					}
					else {
						if(p.hasPermission("hide.player"))
						{
							try
							{
								// An unknown or offline name makes getPlayer return null. The
								// NullPointerException raised when target is used is caught and
								// answered with an error line.
								Player target = getServer().getPlayer(args[0]);
								p.hidePlayer(target);
								p.sendMessage(prefix+getMessageFromConfig("hide-player", p.getName(), target.getName()));
							}
							catch(NullPointerException e)
							{
								p.sendMessage(prefix+"§4§lERROR");
								e.printStackTrace();
							}
						}
					}
				}
				if(args.length == 2)
				{
					if(args[0].equalsIgnoreCase("me"))
					{
						if(p.hasPermission("hide.me"))
						{
							try
							{
								Player target = getServer().getPlayer(args[1]);
								// Here the target stops seeing the sender, the reverse of the
								// one-argument form, where the sender stops seeing the target.
								target.hidePlayer(p);
								p.sendMessage(prefix+getMessageFromConfig("hide-me-for-player", p.getName(), target.getName()));
							}
							catch(NullPointerException e)
							{
								p.sendMessage(prefix+"§4§lERROR");
								e.printStackTrace();
							}
						}
					}
				}
			}
			if(cmd.getName().equalsIgnoreCase("unHide"))
			{
				if(args.length == 0)
				{
					if(p.hasPermission("unhide.everything"))
					{
						// Bare /unHide clears the sender from both lists, so later joiners are no
						// longer hidden by or from them. It then makes every pair with the sender
						// visible both ways.
						hideMe.remove(p);
						hideOther.remove(p);
						unHideEverything(p);
						p.sendMessage(prefix+getMessageFromConfig("unhide-everything", p.getName()));
					}
				}
				if(args.length == 1)
				{
					if(args[0].equalsIgnoreCase("all"))
					{
						if(p.hasPermission("unhide.all"))
						{
							hideOther.remove(p);
							unHideAll(p);
							p.sendMessage(prefix+getMessageFromConfig("unhide-all", p.getName()));
						}
					}
					else if(args[0].equalsIgnoreCase("me"))
					{
						if(p.hasPermission("unhide.me"))
						{
							hideMe.remove(p);
							unHideMe(p);
							p.sendMessage(prefix+getMessageFromConfig("unhide-me", p.getName()));
						}
					}
					else {
						if(p.hasPermission("unhide.player"))
						{
							try
							{
								Player target = getServer().getPlayer(args[0]);
								p.showPlayer(target);
								p.sendMessage(prefix+getMessageFromConfig("unhide-player", p.getName(), target.getName()));
							}
							catch(NullPointerException e)
							{
								p.sendMessage(prefix+"§4§lERROR");
								e.printStackTrace();
							}
						}
					}
				}
				if(args.length == 2)
				{
					if(args[0].equalsIgnoreCase("me"))
					{
						if(p.hasPermission("unhide.me"))
						{
							try
							{
								Player target = getServer().getPlayer(args[1]);
								target.showPlayer(p);
								p.sendMessage(prefix+getMessageFromConfig("unhide-me-for-player", p.getName(), target.getName()));
							}
							catch(NullPointerException e)
							{
								p.sendMessage(prefix+"§4§lERROR");
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return true;
	}
	
	public void hideAll(Player p)
	{
		for (Player player : getServer().getOnlinePlayers())
		{
			if(!(player.hasPermission("hide.never")))
			{
				p.hidePlayer(player);
			}
		}
	}
	
	public void hideMe(Player p)
	{
		for (Player player : getServer().getOnlinePlayers())
		{
			player.hidePlayer(p);
		}
	}
	
	public void unHideEverything(Player p)
	{
		for(Player player : getServer().getOnlinePlayers())
		{
			player.showPlayer(p);
			p.showPlayer(player);
		}
	}
	
	/**
	 * Online players holding unhide.never are skipped, so anyone with that permission whom p had
	 * hidden stays hidden after this call.
	 */
	public void unHideAll(Player p)
	{
		for(Player player : getServer().getOnlinePlayers())
		{
			if(!(player.hasPermission("unhide.never")))
			{
				p.showPlayer(player);
			}
		}
	}
	
	public void unHideMe(Player p)
	{
		for(Player player : getServer().getOnlinePlayers())
		{
			player.showPlayer(p);
		}
	}
	
	public void saveMessageConfig()
	{
		try
		{
			mConfig.save(messageFile);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void saveDefaultMessageConfig()
	{
		if(!(messageFile.exists()))
		{	
			this.saveResource("message.yml", false);
		}
	}
	
	/**
	 * Splits the stored message on single spaces and replaces each token equal to <player>,
	 * ignoring case, with pName; a token such as "<player>," is left as it is. For "<player> hides
	 * all" and pName Sam, the result is " Sam hides all ", with a leading space after the prefix
	 * and a trailing one. A key missing from message.yml gives null, and the split then throws.
	 */
	public String getMessageFromConfig(String message, String pName)
	{
		String translatedMessage = "";
		String unTranslated  = mConfig.getString(message);
		String[] splitedMessage = unTranslated.split(" ");

		for(int i = 0; i != splitedMessage.length; i++)
		{
			if(splitedMessage[i].equalsIgnoreCase("<player>"))
			{
				splitedMessage[i] = pName;
			}
			translatedMessage = translatedMessage + splitedMessage[i]+" ";
		}
		return " "+translatedMessage;
	}
	
	/**
	 * Performs the same replacement with a second token, <target>, which takes targetName. The
	 * <player> test runs first, so a substituted name that itself reads <target> is replaced
	 * again.
	 */
	public String getMessageFromConfig(String message, String pName, String targetName)
	{
		String translatedMessage = "";
		String unTranslated  = mConfig.getString(message);
		String[] splitedMessage = unTranslated.split(" ");

		for(int i = 0; i != splitedMessage.length; i++)
		{
			if(splitedMessage[i].equalsIgnoreCase("<player>"))
			{
				splitedMessage[i] = pName;
			}
			if(splitedMessage[i].equalsIgnoreCase("<target>"))
			{
				splitedMessage[i] = targetName;
			}
			translatedMessage = translatedMessage + splitedMessage[i]+" ";
		}
		return " "+translatedMessage;
	}
}
