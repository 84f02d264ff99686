// Stands in for the backend's payment, wallet and recharge endpoints.
package net.fenrito.server;

class PayApi {
    PayApi(Server s) {
    }
}
