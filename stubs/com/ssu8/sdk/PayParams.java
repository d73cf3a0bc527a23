// Stand-in for the host framework: the payment the game asks for.
package com.ssu8.sdk;

public class PayParams {
	private String serverId, serverName, postAmount, playerId, playerName, playerLevel, productId, productName, productDesc, exchange, custom;

	public String getServerId() { return serverId; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getPostAmount() { return postAmount; }
	public void setPostAmount(String postAmount) { this.postAmount = postAmount; }
	public String getPlayerId() { return playerId; }
	public void setPlayerId(String playerId) { this.playerId = playerId; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getPlayerName() { return playerName; }
	public String getPlayerLevel() { return playerLevel; }
	public String getProductName() { return productName; }
	public String getProductDesc() { return productDesc; }
	public String getExchange() { return exchange; }
	public String getCustom() { return custom; }
}
