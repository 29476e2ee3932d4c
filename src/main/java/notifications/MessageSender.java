package notifications;

import SelteVel.main;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sends chat messages behind the plugin tag, and the watch time on the player's screen.
 */
public class MessageSender {

    public void sendMeesageToSender(CommandSender sender, String message) {
        sender.sendMessage(main.plugTag + message);
    }

    public void sendMessageToAll(String message) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            sendMeesageToSender(player, message);
        }
    }

    /**
     * Only players with time.admin.time get it; the others are not told that they lack it.
     */
    public void sendMessageToAllAdmin(String message) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.hasPermission("time.admin.time")) {
                sendMeesageToSender(player, message);
            }
        }
    }

    /**
     * Bukkit has no action bar call, so the text is the subtitle of an empty title that stays
     * onScreenTime ticks.
     */
    public void sendActionBarToSender(Player player, String message, int onScreenTime) {
        player.sendTitle("", message, 0, onScreenTime, 0);
    }
}
