/*
 * Eight connection states, declared in this order, which fixes each constant's ordinal.
 */
package com.s.t.vpn

enum class ConState {
    ON, STOP,OFF,FAILED,INIT_ON,INIT_OFF,CONING,DISING
}
